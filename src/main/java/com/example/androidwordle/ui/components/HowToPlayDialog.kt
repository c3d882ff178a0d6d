/*
 * Shows a modal how-to-play dialog for the word game, built from small Compose helpers that only
 * draw fixed text and tiles. HowToPlayDialog lays out a card holding a heading, three RuleSection
 * panels and a dismiss button. Each panel draws its title and then runs the content lambda it is
 * given. ExampleRow pairs each letter of a sample word with a TileState.State by index, and
 * ExampleTile maps that state to theme colors. ScoreTable lists fixed point labels through
 * ScoreRow, and no state is held here, so the dialog stays up until the caller stops composing it.
 */
package com.example.androidwordle.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.example.androidwordle.model.TileState

@Composable
fun HowToPlayDialog(onDismiss: () -> Unit) {
    // The same onDismiss callback serves both the dialog's own dismiss requests (back press or tap
    // outside) and the Got it button, so the caller handles both paths in one place.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        ) {
            // spacedBy puts 12 dp between the heading, each section and the button, so the
            // sections need no margins of their own.
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(text = "How to play", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                RuleSection(title = "Guess the word") {
                    RuleText(text = "You have six tries to guess the hidden word.")
                }
                RuleSection(title = "Examples") {
                    // The five states line up one to one with the letters of CRANE: C correct, R
                    // absent, A present, N absent, and E drawn as an empty tile.
                    ExampleRow(
                        letters = "CRANE",
                        states = listOf(
                            TileState.State.CORRECT,
                            TileState.State.ABSENT,
                            TileState.State.PRESENT,
                            TileState.State.ABSENT,
                            TileState.State.EMPTY,
                        ),
                        note = "C is in the right spot, A is in the word but in another spot.",
                    )
                }
                RuleSection(title = "Scoring") {
                    ScoreTable()
                }
                // align(Alignment.End) works here because this runs in the Column's scope; it
                // pushes only the button to the right edge.
                TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
                    Text(text = "Got it")
                }
            }
        }
    }
}

/**
 * content is a ColumnScope lambda, so callers can use Column-only modifiers and get the 8 dp
 * spacing below the title.
 */
@Composable
internal fun RuleSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    // Clip comes before background so the tint follows the 10 dp rounded corners, and padding
    // comes last so the 12 dp inset sits inside the tinted area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        content()
    }
}

@Composable
private fun RuleText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun ExampleRow(letters: String, states: List<TileState.State>, note: String) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
            // Each character reads the state at the same index, so states must hold at least as
            // many entries as letters has characters; extra states are ignored.
            letters.forEachIndexed { index, letter -> ExampleTile(letter = letter, state = states[index]) }
        }
        Text(
            text = note,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun ExampleTile(letter: Char, state: TileState.State) {
    // Both when blocks are expressions over TileState.State, so a new state value would need a
    // branch in each.
    val backgroundColor = when (state) {
        TileState.State.CORRECT -> MaterialTheme.colorScheme.primary
        TileState.State.PRESENT -> MaterialTheme.colorScheme.secondary
        TileState.State.ABSENT -> MaterialTheme.colorScheme.tertiary
        TileState.State.EMPTY -> MaterialTheme.colorScheme.surface
    }
    val textColor = when (state) {
        TileState.State.CORRECT -> MaterialTheme.colorScheme.onPrimary
        TileState.State.PRESENT -> MaterialTheme.colorScheme.onSecondary
        TileState.State.ABSENT -> MaterialTheme.colorScheme.onTertiary
        TileState.State.EMPTY -> MaterialTheme.colorScheme.onSurface
    }
    // Filled tiles use their fill color as the border, which makes it blend in; only EMPTY tiles
    // show a visible outline ring.
    val borderColor = if (state == TileState.State.EMPTY) {
        MaterialTheme.colorScheme.outline
    } else {
        backgroundColor
    }

    // The same 5 dp shape is used for clip and border, so the 2 dp border traces the clipped
    // corners of the 38 dp tile.
    Box(
        modifier = Modifier
            .size(38.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(backgroundColor)
            .border(2.dp, borderColor, RoundedCornerShape(5.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = letter.toString(),
            color = textColor,
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Composable
private fun ScoreTable() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Points are fixed display strings that fall by 10 per extra try, from +60 at one try to
        // +10 at six; they are not computed from game state here.
        listOf(
            "1 try" to "+60",
            "2 tries" to "+50",
            "3 tries" to "+40",
            "4 tries" to "+30",
            "5 tries" to "+20",
            "6 tries" to "+10",
        ).forEach { (label, points) -> ScoreRow(label = label, points = points, positive = true) }
        Divider(modifier = Modifier.padding(vertical = 4.dp))
        // positive = false switches the points text to the error color, which sets the penalty
        // apart from the gains above the divider.
        ScoreRow(label = "Loss streak", points = "-10 each step", positive = false)
    }
}

@Composable
private fun ScoreRow(label: String, points: String, positive: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        Text(
            text = points,
            color = if (positive) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
