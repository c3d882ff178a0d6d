/*
 * Renders an on-screen letter keyboard for a word game. Keyboard picks a row layout by language,
 * sizes keys to the available width and builds one KeyboardKey per character. Letter taps go to
 * onKeyPress, and the two special keys go to onEnter and onBackspace. The caller owns game state
 * through letterStates, and the keyboard only reflects it. KeyboardKey animates colour changes and
 * shrinks slightly while pressed.
 */
package com.example.androidwordle.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.androidwordle.model.TileEvaluation

@Composable
fun Keyboard(
    onKeyPress: (Char) -> Unit,
    onBackspace: () -> Unit,
    onEnter: () -> Unit,
    letterStates: Map<Char, TileEvaluation>,
    modifier: Modifier = Modifier,
    language: String = "English"
) {
    // BoxWithConstraints exposes maxWidth so the key height can adapt: a 320.dp wide screen gets
    // 42.dp keys, and a 360.dp screen gets 46.dp keys.
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        val keyboardPadding = 4.dp
        val keyHeight = if (maxWidth < 340.dp) 42.dp else 46.dp

        // '↵' and '←' mark the enter and backspace keys in the last row
        val rows = remember(language) {
            // The rows are remembered with language as the key, so they are rebuilt only when the
            // language string changes. Only the exact string "Turkish" selects the Turkish layout,
            // and any other value falls back to the English rows.
            if (language == "Turkish") {
                listOf(
                    "QWERTYUIOPĞÜ".toList(),
                    "ASDFGHJKLŞİ".toList(),
                    listOf('↵') + "ZXCVBNMÖÇ".toList() + listOf('←')
                )
            } else {
                listOf(
                    "QWERTYUIOP".toList(),
                    "ASDFGHJKL".toList(),
                    listOf('↵') + "ZXCVBNM".toList() + listOf('←')
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(keyboardPadding),
            horizontalAlignment = Alignment.Start
        ) {
            rows.forEach { rowKeys ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(keyboardPadding),
                    verticalAlignment = Alignment.Top
                ) {
                    rowKeys.forEach { char ->
                        when (char) {
                            '↵' -> {
                                // Special keys take weight 1.5 and letters take weight 1. In the
                                // English bottom row (7 letters plus 2 specials, total weight 10),
                                // each special gets 15% of the width left after spacing. A null
                                // state gives the key the neutral colour.
                                KeyboardKey(
                                    key = if (language == "Turkish") "GİR" else "ENTER",
                                    state = null,
                                    onClick = onEnter,
                                    modifier = Modifier.weight(1.5f),
                                    height = keyHeight
                                )
                            }

                            '←' -> {
                                // In English this label is the single character "⌫", so it gets
                                // the larger font size, while "SİL" gets the smaller one.
                                KeyboardKey(
                                    key = if (language == "Turkish") "SİL" else "⌫",
                                    state = null,
                                    onClick = onBackspace,
                                    modifier = Modifier.weight(1.5f),
                                    height = keyHeight
                                )
                            }

                            else -> {
                                // A letter missing from letterStates yields null and is drawn the
                                // same as UNUSED. The lambda captures char, so each key reports
                                // its own letter.
                                KeyboardKey(
                                    key = char.toString(),
                                    state = letterStates[char],
                                    onClick = { onKeyPress(char) },
                                    modifier = Modifier.weight(1f),
                                    height = keyHeight
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun KeyboardKey(
    key: String,
    state: TileEvaluation?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 52.dp
) {
    // Null and UNUSED both map to surfaceVariant. This when, like the one for contentColor, covers
    // null and every enum value, so a new TileEvaluation constant needs a branch in both.
    val targetBackgroundColor = when (state) {
        null -> MaterialTheme.colorScheme.surfaceVariant
        TileEvaluation.CORRECT -> MaterialTheme.colorScheme.primary
        TileEvaluation.PRESENT -> MaterialTheme.colorScheme.secondary
        TileEvaluation.INCORRECT -> MaterialTheme.colorScheme.tertiary
        TileEvaluation.UNUSED -> MaterialTheme.colorScheme.surfaceVariant
    }

    // The colour animates towards the target, so a key fades to its new colour when its evaluation
    // changes.
    val backgroundColor by animateColorAsState(
        targetValue = targetBackgroundColor,
        label = "keyboardKeyColor"
    )

    // The remembered interaction source is shared with clickable below, which lets the press state
    // drive pressScale. While pressed, the key springs down to 94% and then springs back to full
    // size.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val pressScale by animateFloatAsState(
        targetValue = if (isPressed) 0.94f else 1f,
        animationSpec = spring(),
        label = "keyboardKeyPress"
    )

    val contentColor = when (state) {
        null -> MaterialTheme.colorScheme.onSurfaceVariant
        TileEvaluation.CORRECT -> MaterialTheme.colorScheme.onPrimary
        TileEvaluation.PRESENT -> MaterialTheme.colorScheme.onSecondary
        TileEvaluation.INCORRECT -> MaterialTheme.colorScheme.onTertiary
        TileEvaluation.UNUSED -> MaterialTheme.colorScheme.onSurfaceVariant
    }

    // Scale is applied before clip and background, so the whole rounded, coloured key shrinks
    // together. Because indication is null, the scale is the only visual feedback for a press.
    Box(
        modifier = modifier
            .height(height)
            .scale(pressScale)
            .clip(RoundedCornerShape(6.dp))
            .background(backgroundColor)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = key,
            color = contentColor,
            fontSize = if (key.length > 1) 12.sp else 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
