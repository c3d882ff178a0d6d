/*
 * Shows the end of a round as a modal dialog: a won or lost heading, the target word, and then the
 * round's points, the running total and the loss streak as label and value rows. Every value comes
 * in as a parameter, so the dialog keeps no state and shows exactly what its caller passes, and
 * the caller decides when it is composed. The two callbacks are the only ways out: onDismiss
 * closes it and onNewGame asks for the next round.
 */
package com.example.androidwordle.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun GameOverDialog(
    isWon: Boolean,
    targetWord: String,
    score: Int,
    totalPoints: Int,
    loseStreak: Int,
    onDismiss: () -> Unit,
    onNewGame: () -> Unit,
) {
    // Back presses and taps outside call onDismiss, like the Dismiss button; only New Game starts a
    // new round.
    Dialog(onDismissRequest = onDismiss) {
        // The card fills the dialog's width less 12 dp on each side, which gives each LabeledValue
        // row room to push its value to the far edge.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(
                    text = if (isWon) "You won!" else "You lost",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                    color = if (isWon) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                )
                // The word is shown exactly as passed, with no change of case here, so tests can
                // match "The word was $word" against the view model's targetWord.
                Text(text = "The word was $targetWord", style = MaterialTheme.typography.titleMedium)
                // A win scores 10 to 60 points and a loss costs points, so a positive score gets a plus sign.
                LabeledValue(label = "Points this game", value = if (score > 0) "+$score" else score.toString())
                LabeledValue(label = "Total points", value = totalPoints.toString())
                // The streak as the caller passes it; StatsTest shows that Stats sets it back to 0
                // on a win and raises it by one on each loss.
                LabeledValue(label = "Loss streak", value = loseStreak.toString())
                // The buttons sit at the end of the column, with Dismiss first and the filled New
                // Game button as the outer one.
                Row(
                    modifier = Modifier.align(Alignment.End),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    TextButton(onClick = onDismiss) {
                        Text(text = "Dismiss")
                    }
                    Button(onClick = onNewGame) {
                        Text(text = "New Game")
                    }
                }
            }
        }
    }
}

/**
 * A label with its value at the far end of the row. The two are merged into one node, so a screen
 * reader reads them together.
 */
@Composable
internal fun LabeledValue(label: String, value: String) {
    // SpaceBetween only has space to share because the row fills the width. Without fillMaxWidth,
    // the label and the value would sit side by side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(text = label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        Text(text = value, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
    }
}
