/*
 * Draws the game's top app bar: a title plus three icon buttons that pass each tap straight to a
 * callback supplied by the caller. It holds no state, so the caller decides what each tap opens.
 * The bar's container, title and icon colors all come from the theme's background and onBackground
 * pair.
 */
package com.example.androidwordle.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

/**
 * TopAppBar and TopAppBarDefaults are experimental Material 3 APIs, so the opt-in is needed to use
 * them here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GameTopBar(
    onHowToPlayClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onStatsClick: () -> Unit,
) {
    // The action icons show left to right as help, statistics, settings, which differs from the
    // order of the parameters, so match callbacks by name.
    TopAppBar(
        title = {
            Text(
                text = "Wordle",
                style = MaterialTheme.typography.headlineMedium,
            )
        },
        actions = {
            IconButton(
                onClick = onHowToPlayClick,
            ) {
                // The button holds only an icon, so this description is the label that screen
                // readers announce.
                Icon(
                    imageVector = Icons.Outlined.HelpOutline,
                    contentDescription = "How to play",
                )
            }

            IconButton(
                onClick = onStatsClick,
            ) {
                Icon(
                    imageVector = Icons.Outlined.BarChart,
                    contentDescription = "Statistics",
                )
            }

            IconButton(
                onClick = onSettingsClick,
            ) {
                Icon(
                    imageVector = Icons.Outlined.Settings,
                    contentDescription = "Settings",
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            titleContentColor = MaterialTheme.colorScheme.onBackground,
            actionIconContentColor = MaterialTheme.colorScheme.onBackground,
        ),
    )
}
