/*
 * Renders the text shown before a mode switch, choosing both wording and color from one flag: a
 * warning when the current game would be recorded as a loss, otherwise a note naming the target
 * mode's display name.
 */
package com.example.androidwordle.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.androidwordle.model.GameMode

private class ModeSwitchMessage(
    private val willCountAsLoss: Boolean,
    private val targetMode: GameMode
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // willCountAsLoss wins; targetMode appears in the message only when that flag is false.
        val message = if (willCountAsLoss) {
            "Your current game has started, so switching modes will count it as a loss."
        } else {
            "This will start a fresh ${targetMode.displayName()} game."
        }
        Text(
            text = message,
            modifier = Modifier.padding(14.dp),
            color = if (willCountAsLoss) {
                MaterialTheme.colorScheme.onErrorContainer
            } else {
                MaterialTheme.colorScheme.onPrimaryContainer
            },
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
