/*
 * Draws the row content of a mode-switch button, choosing between a loading state and a plain
 * label from a flag fixed at construction.
 */
package com.example.androidwordle.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class ModeSwitchButtonContent(
    private val isLoading: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // While loading, a small 18dp spinner tinted onPrimary comes before the text instead of
        // the Switch label.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp
            )
            // The 8dp spacer keeps the spinner apart from the Loading text.
            Spacer(modifier = Modifier.width(8.dp))
            Text("Loading")
        } else {
            Text("Switch")
        }
    }
}
