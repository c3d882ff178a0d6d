/*
 * Renders a six-row, five-column letter grid sized to fit the space it is given. The row matching
 * the game's current row shows the word being typed and shakes whenever a new error message
 * arrives. GameBoard works out tile size, spacing and font size from its constraints. It then
 * feeds each GameTile the stored grid state, plus either the typed letters or the stored letters.
 * Each GameTile runs its own pop animation for a freshly typed letter, and animates its colors and
 * a full flip when its state leaves EMPTY, staggered by column.
 */
package com.example.androidwordle.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.androidwordle.model.GameState
import com.example.androidwordle.model.TileState
import kotlin.math.roundToInt

@Composable
fun GameBoard(
    gameState: GameState,
    currentWord: String,
    modifier: Modifier = Modifier,
    errorMessage: String? = null
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Narrow or short spaces get tighter gaps, which leaves more room for the tiles
        // themselves.
        val spacing = if (maxWidth >= 340.dp && maxHeight >= 430.dp) 8.dp else 6.dp
        val maxBoardWidth = minOf(maxWidth, 380.dp)
        // Tile size is the smaller of the per-column and per-row budgets. Example: 400dp by 600dp
        // gives spacing 8dp, width budget (380 - 32) / 5 = 69.6dp and height budget (600 - 40) / 6
        // ≈ 93.3dp, so tiles are 69.6dp and letters 26sp.
        val widthVertical = (maxBoardWidth - (spacing * 4)) / 5
        val heightVertical = (maxHeight - (spacing * 5)) / 6
        // The lower bound keeps tiles from reaching zero or negative size when space is tiny, and
        // the upper bound caps them at 72dp on large screens.
        val tileSize = minOf(widthVertical, heightVertical).coerceIn(1.dp, 72.dp)
        // The column is given exactly five tiles plus four gaps, so rows never stretch wider than
        // their tiles.
        val boardWidth = (tileSize * 5) + (spacing * 4)
        val letterSize = when {
            tileSize < 30.dp -> 16.sp
            tileSize < 40.dp -> 20.sp
            tileSize < 52.dp -> 22.sp
            else -> 26.sp
        }
        // A single remembered value survives recomposition and is shared by every row, but only
        // the live row applies it.
        val shakeOffset = remember { Animatable(0f) }

        // Keyed on the message, so the shake restarts only when the message value changes.
        // Repeating the same message does not shake again, and clearing it to null does nothing.
        // The snap resets a shake that was cut off, and seven 38ms steps last about 266ms.
        LaunchedEffect(errorMessage) {
            if (errorMessage == null) return@LaunchedEffect

            shakeOffset.snapTo(0f)
            ShakeTargets.forEach { target ->
                shakeOffset.animateTo(target, tween(durationMillis = 38))
            }
        }

        Column(
            modifier = Modifier.width(boardWidth),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(spacing)
        ) {
            for (i in 0 until 6) {
                // If the current row is outside 0 to 5, no row is live and every row draws from
                // the stored grid.
                val isLiveRow = i == gameState.currentRow
                Row(
                    modifier = Modifier.offset {
                        IntOffset(
                            x = if (isLiveRow) shakeOffset.value.roundToInt() else 0,
                            y = 0
                        )
                    },
                    horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top
                ) {
                    for (j in 0 until 5) {
                        val char = when {
                            // The live row shows the typed word, and positions past its length
                            // stay blank. Other rows use the stored grid, whose blank ' ' cells
                            // count as no letter, so they get the faint border of an empty row.
                            // The state always comes from the grid.
                            isLiveRow && j < currentWord.length -> currentWord[j]
                            !isLiveRow -> gameState.rows[i][j].char.takeIf { it != ' ' }
                            else -> null
                        }
                        // Even on the live row, colors and flip come from the grid state rather
                        // than from the typed word.
                        val tileState = gameState.rows[i][j].state

                        // Only the last typed letter pops. With an empty word, length - 1 is -1,
                        // so no tile matches.
                        GameTile(
                            character = char,
                            state = tileState,
                            isCurrentRow = isLiveRow,
                            isNewLetter = isLiveRow && j == currentWord.length - 1,
                            columnIndex = j,
                            letterSize = letterSize,
                            modifier = Modifier.size(tileSize)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun GameTile(
    character: Char?,
    state: TileState.State,
    isCurrentRow: Boolean,
    isNewLetter: Boolean,
    columnIndex: Int,
    letterSize: TextUnit,
    modifier: Modifier = Modifier
) {
    // Each tile keeps its own scale, so one tile's pop never affects its neighbours.
    val scale = remember { Animatable(1f) }

    // Runs whenever this tile's letter changes. Deleting a letter makes it null and skips the pop;
    // otherwise the tile grows to 1.08 over 70ms and springs back to 1.
    LaunchedEffect(character) {
        if (!isNewLetter || character == null) return@LaunchedEffect
        scale.snapTo(1f)
        scale.animateTo(1.08f, tween(durationMillis = 70))
        scale.animateTo(1f, spring(stiffness = 1500f))
    }

    val targetBg = when (state) {
        TileState.State.CORRECT -> MaterialTheme.colorScheme.primary
        TileState.State.PRESENT -> MaterialTheme.colorScheme.secondary
        TileState.State.ABSENT -> MaterialTheme.colorScheme.tertiary
        TileState.State.EMPTY -> MaterialTheme.colorScheme.surface
    }
    // Revealed tiles take their fill color as border so the edge blends in. A typed letter gets a
    // strong primary border, an empty live-row tile a medium outline, and all other empty tiles a
    // faint one.
    val targetBorder = when {
        state != TileState.State.EMPTY -> targetBg
        character != null -> MaterialTheme.colorScheme.primary.copy(alpha = 0.72f)
        isCurrentRow -> MaterialTheme.colorScheme.outline.copy(alpha = 0.75f)
        else -> MaterialTheme.colorScheme.outline.copy(alpha = 0.28f)
    }
    val textColor = when (state) {
        TileState.State.CORRECT -> MaterialTheme.colorScheme.onPrimary
        TileState.State.PRESENT -> MaterialTheme.colorScheme.onSecondary
        TileState.State.ABSENT -> MaterialTheme.colorScheme.onTertiary
        TileState.State.EMPTY -> MaterialTheme.colorScheme.onSurface
    }
    // The delay sweeps the reveal left to right, e.g. column 3 starts at 210ms. Returning to EMPTY
    // applies with no delay.
    val revealDelay = if (state == TileState.State.EMPTY) 0 else columnIndex * 70

    // Animate colors smoothly with a staggered column delay when revealing/updating
    val backgroundColor by animateColorAsState(
        targetValue = targetBg,
        animationSpec = tween(durationMillis = 220, delayMillis = revealDelay),
        label = "tileBackground"
    )
    val borderColor by animateColorAsState(
        targetValue = targetBorder,
        animationSpec = tween(durationMillis = 220, delayMillis = revealDelay),
        label = "tileBorder"
    )

    // Flip animation property
    val flip by animateFloatAsState(
        targetValue = if (state == TileState.State.EMPTY) 0f else 1f,
        animationSpec = tween(durationMillis = 360, delayMillis = revealDelay),
        label = "tileReveal"
    )

    Box(
        modifier = modifier
            .scale(scale.value)
            .graphicsLayer {
                // The flip value goes from 0 to 1, giving a full 360° turn that ends face up so
                // the letter reads normally. Going back to EMPTY turns the tile back.
                rotationX = flip * 360f
                // Multiplying by density keeps the perspective depth similar across screen
                // densities.
                cameraDistance = 14f * density
            }
            .clip(RoundedCornerShape(6.dp))
            .background(backgroundColor)
            .border(
                width = 2.dp,
                color = borderColor,
                shape = RoundedCornerShape(6.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // A space character is treated as blank and draws no text.
        if (character != null && character != ' ') {
            Text(
                text = character.toString(),
                color = textColor,
                fontSize = letterSize,
                fontWeight = FontWeight.Black
            )
        }
    }
}

/**
 * Pixel offsets that swing left and right with shrinking amplitude. The final 0 returns the row to
 * rest.
 */
private val ShakeTargets = floatArrayOf(-14f, 14f, -10f, 10f, -4f, 4f, 0f)
