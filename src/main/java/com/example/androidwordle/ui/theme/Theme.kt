/*
 * Builds the app's Material 3 color scheme and wraps content in MaterialTheme. AndroidWordleTheme
 * uses the platform's dynamic scheme only when it is requested and the device runs Android 12 or
 * later. Otherwise it uses one of four fixed palettes from colorSchemeFor, which passes the role
 * colors to darkScheme or lightScheme. Those builders map game roles onto Material slots: correct
 * to primary, present to secondary, absent to tertiary and accent to error. After each successful
 * composition, the status bar is tinted to the chosen scheme's background.
 */
package com.example.androidwordle.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * The defaults give the dark FOREST palette with dynamic color off. When dynamic color applies,
 * colorTheme is ignored, but darkTheme still picks the dynamic variant and the status-bar icon
 * shade.
 */
@Composable
fun AndroidWordleTheme(
    darkTheme: Boolean = true,
    colorTheme: WordleColorTheme = WordleColorTheme.FOREST,
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // The SDK check guards the dynamic scheme functions, which need API 31 (S). On older
        // devices, dynamicColor = true falls through to the palette branch.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        else -> colorSchemeFor(colorTheme, darkTheme)
    }

    // The window is reached through the hosting view's context, so the view is read from
    // composition here.
    val view = LocalView.current
    // isInEditMode is true in tooling previews, which have no real Activity window to tint, so the
    // window code is skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful recomposition, so the status bar follows theme
        // changes without changing the window during composition itself.
        SideEffect {
            // Precondition: the view's context must be an Activity, or this cast throws.
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.background.toArgb()
            // isAppearanceLightStatusBars = true asks for dark icons on a light bar, so it is set
            // only for the light theme.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
        }
    }

    // Only colors and the three text styles from Type.kt are overridden; shapes keep the Material
    // defaults.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}

/**
 * The when over the enum is exhaustive, so a new WordleColorTheme entry will not compile until it
 * gets a dark and a light palette here.
 */
private fun colorSchemeFor(
    theme: WordleColorTheme,
    isDark: Boolean
): ColorScheme = when (theme) {
    // FOREST uses the named constants from Color.kt, while the other themes inline their literals.
    // Its dark outline reuses LightGray.
    WordleColorTheme.FOREST -> if (isDark) {
        darkScheme(
            correct = DarkCorrect,
            present = DarkPresent,
            absent = DarkAbsent,
            background = Black,
            surface = DarkGray,
            inputSurface = DarkSurfaceHigh,
            muted = DarkOnVariant,
            accent = DarkAccent,
            outline = LightGray
        )
    } else {
        // There is no surface argument: lightScheme fixes surface to White for every light
        // palette.
        lightScheme(
            correct = LightCorrect,
            present = LightPresent,
            absent = LightAbsent,
            background = Color(0xFFFAFBF6),
            inputSurface = LightSurfaceHigh,
            muted = LightOnVariant,
            accent = LightAccent,
            outline = Color(0xFFCBD2C4)
        )
    }
    WordleColorTheme.OCEAN -> if (isDark) {
        darkScheme(
            correct = Color(0xFF33B4A4),
            present = Color(0xFF72A7E8),
            absent = Color(0xFF53606E),
            background = Color(0xFF071316),
            surface = Color(0xFF102024),
            inputSurface = Color(0xFF183039),
            muted = Color(0xFFD2E8EC),
            accent = Color(0xFFFF7C66),
            outline = Color(0xFF3B5860)
        )
    } else {
        lightScheme(
            correct = Color(0xFF00796B),
            present = Color(0xFF2474B8),
            absent = Color(0xFF6F7F8D),
            background = Color(0xFFF4FBFC),
            inputSurface = Color(0xFFE3F1F4),
            muted = Color(0xFF294247),
            accent = Color(0xFFD65B45),
            outline = Color(0xFFC4D8DD)
        )
    }
    WordleColorTheme.BLOSSOM -> if (isDark) {
        darkScheme(
            correct = Color(0xFFE879A0),
            present = Color(0xFFE1B75A),
            absent = Color(0xFF66545D),
            background = Color(0xFF180F14),
            surface = Color(0xFF25171E),
            inputSurface = Color(0xFF33232B),
            muted = Color(0xFFF3DDE6),
            accent = Color(0xFF8FD3C7),
            outline = Color(0xFF5B414B)
        )
    } else {
        lightScheme(
            correct = Color(0xFFC64273),
            present = Color(0xFFAE7B11),
            absent = Color(0xFF8A747C),
            background = Color(0xFFFFF8FA),
            inputSurface = Color(0xFFF8E8EF),
            muted = Color(0xFF4D3440),
            accent = Color(0xFF00796B),
            outline = Color(0xFFE8CBD7)
        )
    }
    WordleColorTheme.MIDNIGHT -> if (isDark) {
        darkScheme(
            correct = Color(0xFF9D8CFF),
            present = Color(0xFFFFC857),
            absent = Color(0xFF555469),
            background = Color(0xFF0C0B17),
            surface = Color(0xFF17162A),
            inputSurface = Color(0xFF23213B),
            muted = Color(0xFFE3E0FF),
            accent = Color(0xFFFF6F91),
            outline = Color(0xFF474462)
        )
    } else {
        lightScheme(
            correct = Color(0xFF5D4DCC),
            present = Color(0xFFB17600),
            absent = Color(0xFF747187),
            background = Color(0xFFFAF8FF),
            inputSurface = Color(0xFFEDE9FF),
            muted = Color(0xFF39354D),
            accent = Color(0xFFC83D67),
            outline = Color(0xFFD4CFF2)
        )
    }
}

/**
 * Container colors are the base color at 22–24% alpha. For example, DarkCorrect 0xFF4FA85F at 0.22
 * becomes alpha 0.22 × 255 ≈ 56, about 0x384FA85F. On-colors are White except onSecondary, which
 * is Black, so text drawn on the present color is dark.
 */
private fun darkScheme(
    correct: Color,
    present: Color,
    absent: Color,
    background: Color,
    surface: Color,
    inputSurface: Color,
    muted: Color,
    accent: Color,
    outline: Color
) = darkColorScheme(
    primary = correct,
    onPrimary = White,
    primaryContainer = correct.copy(alpha = 0.22f),
    onPrimaryContainer = White,
    secondary = present,
    onSecondary = Black,
    secondaryContainer = present.copy(alpha = 0.24f),
    onSecondaryContainer = White,
    tertiary = absent,
    onTertiary = White,
    background = background,
    onBackground = White,
    surface = surface,
    onSurface = White,
    surfaceVariant = inputSurface,
    onSurfaceVariant = muted,
    error = accent,
    errorContainer = accent.copy(alpha = 0.22f),
    onErrorContainer = White,
    outline = outline
)

/**
 * The light counterpart uses weaker container alphas (0.14 and 0.18) with Black on-container text.
 * Here onPrimary and onSecondary are both White, and surface is White whatever the palette.
 */
private fun lightScheme(
    correct: Color,
    present: Color,
    absent: Color,
    background: Color,
    inputSurface: Color,
    muted: Color,
    accent: Color,
    outline: Color
) = lightColorScheme(
    primary = correct,
    onPrimary = White,
    primaryContainer = correct.copy(alpha = 0.14f),
    onPrimaryContainer = Black,
    secondary = present,
    onSecondary = White,
    secondaryContainer = present.copy(alpha = 0.18f),
    onSecondaryContainer = Black,
    tertiary = absent,
    onTertiary = White,
    background = background,
    onBackground = Black,
    surface = White,
    onSurface = Black,
    surfaceVariant = inputSurface,
    onSurfaceVariant = muted,
    error = accent,
    errorContainer = accent.copy(alpha = 0.14f),
    onErrorContainer = Black,
    outline = outline
)
