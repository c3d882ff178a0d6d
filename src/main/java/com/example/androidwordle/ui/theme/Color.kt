/*
 * Holds fixed ARGB constants: neutral grays plus Black and White, which the Theme.kt scheme
 * builders use for text on every palette, and the FOREST palette's dark and light role colors.
 */
package com.example.androidwordle.ui.theme

import androidx.compose.ui.graphics.Color

val Black = Color(0xFF11110F)
val DarkGray = Color(0xFF1A1B18)
val Gray = Color(0xFF2A2C27)
val LightGray = Color(0xFF44483F)
val White = Color(0xFFFFFFFF)

// Custom app colors
val DarkCorrect = Color(0xFF4FA85F)
val DarkPresent = Color(0xFFD3A94E)
val DarkAbsent = Color(0xFF5B625A)
val DarkAccent = Color(0xFFE06F51)
val DarkSurfaceHigh = Color(0xFF24261F)
val DarkOnVariant = Color(0xFFDDE2D4)

val LightCorrect = Color(0xFF2E7D47)
val LightPresent = Color(0xFFB9841E)
val LightAbsent = Color(0xFF7B8378)
val LightAccent = Color(0xFFC9573D)
val LightSurfaceHigh = Color(0xFFF0F4EA)
val LightOnVariant = Color(0xFF384036)
