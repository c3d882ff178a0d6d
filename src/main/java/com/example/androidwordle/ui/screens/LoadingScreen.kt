/*
 * Shows a row of letter tiles that light up one at a time, then calls the supplied callback so the
 * caller can move on. One coroutine, started when the screen enters composition, advances a shared
 * index on a timer. On each recomposition every tile compares its position with that index and
 * animates its scale, opacity, colors and letter. Tile and font sizes come from the width the box
 * measures. A fixed line of text below the tiles describes the game modes.
 */
package com.example.androidwordle.ui.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

@Composable
fun LoadingScreen(onLoadingComplete: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        // -1 means no tile is reached yet. The coroutine sets it to 0 straight away, so the first
        // letter appears as soon as the effect starts.
        var currentIndex by remember { mutableStateOf(-1) }
        val letters = "DORDLE".toList()
        val tilePadding = 4.dp

        // Reveal the letters one at a time, then hand over after a short pause.
        LaunchedEffect(Unit) {
            // With six letters, index 5 is set at 2000 ms. After that last 400 ms wait and the 600
            // ms pause, the callback fires at 3000 ms.
            for (index in letters.indices) {
                currentIndex = index
                delay(400)
            }
            delay(600)
            // Because the effect is keyed on Unit, it runs once while the screen stays in
            // composition, so this call happens at most once per entry.
            onLoadingComplete()
        }

        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The 32dp subtracted here matches the column's 16dp padding on each side.
            val availableWidth = maxWidth - 32.dp
            val totalSpacing = tilePadding * (letters.size - 1)
            // At a 360dp width the calculation is (328 - 20) / 6 ≈ 51.3dp per tile. That value
            // stays within bounds and gets 28.sp text.
            val unboundedSize = (availableWidth - totalSpacing) / letters.size
            // At a 280dp width the raw size is 228 / 6 = 38dp, which is raised to 42dp and gets
            // 24.sp text. Above roughly 424dp of width the size is capped at 60dp.
            val tileSize = unboundedSize.coerceIn(42.dp, 60.dp)
            val textSize = when {
                tileSize < 48.dp -> 24.sp
                tileSize < 56.dp -> 28.sp
                else -> 32.sp
            }

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(tilePadding),
                    verticalAlignment = Alignment.Top
                ) {
                    letters.forEachIndexed { index, char ->
                        val isReached = index <= currentIndex
                        // Unreached tiles rest at 92% size. When the index reaches a tile, its
                        // scale eases to full size over 260 ms.
                        val scale by animateFloatAsState(
                            targetValue = if (isReached) 1f else 0.92f,
                            animationSpec = tween(
                                durationMillis = 260,
                                easing = FastOutSlowInEasing
                            ),
                            label = "loadingTileScale"
                        )
                        // Opacity rises from 45% to full over 220 ms, slightly faster than the
                        // scale animation.
                        val alpha by animateFloatAsState(
                            targetValue = if (isReached) 1f else 0.45f,
                            animationSpec = tween(durationMillis = 220),
                            label = "loadingTileAlpha"
                        )
                        Box(
                            modifier = Modifier
                                .size(tileSize)
                                .graphicsLayer {
                                    this.scaleX = scale
                                    this.scaleY = scale
                                    this.alpha = alpha
                                }
                                .clip(RoundedCornerShape(4.dp))
                                .background(
                                    if (isReached) MaterialTheme.colorScheme.primary
                                    else MaterialTheme.colorScheme.surface
                                )
                                .border(
                                    width = 2.dp,
                                    color = if (isReached) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        // An unreached tile shows only this faint outline on the
                                        // surface color, which marks the slot before its letter
                                        // appears.
                                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)
                                    },
                                    shape = RoundedCornerShape(4.dp)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The letter is composed only once the tile is reached, so hidden
                            // tiles contain no text.
                            if (isReached) {
                                Text(
                                    text = char.toString(),
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    fontSize = textSize,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
                // Capping the width at 360dp makes this text wrap into a centered block on wide
                // screens instead of one long line.
                Text(
                    "Classic or Timed. In Timed mode, each newly discovered correct-place letter adds +5 seconds once.",
                    modifier = Modifier.widthIn(max = 360.dp),
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
