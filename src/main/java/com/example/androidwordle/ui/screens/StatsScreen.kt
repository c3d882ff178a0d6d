/*
 * Collects GameViewModel's stats flow as Compose state and lays it out in three sections: the
 * totals, the wins for each number of guesses, and the last target words. Each new Stats value
 * that the flow emits recomposes the screen. Back calls navigateUp on the passed NavController.
 */
package com.example.androidwordle.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.example.androidwordle.ui.components.LabeledValue
import com.example.androidwordle.ui.components.RuleSection
import com.example.androidwordle.ui.components.SubScreen
import com.example.androidwordle.viewmodel.GameViewModel
import kotlin.math.roundToInt

/**
 * The recorded Stats of every finished round, as GameViewModel's stats flow gives them.
 */
@Composable
fun StatsScreen(
    navController: NavController,
    viewModel: GameViewModel
) {
    val stats by viewModel.stats.collectAsState()

    SubScreen(title = "Statistics", onBackClick = { navController.navigateUp() }) {
        RuleSection(title = "Overview") {
            LabeledValue(label = "Points", value = stats.points.toString())
            LabeledValue(label = "Wins", value = stats.totalWins.toString())
            LabeledValue(label = "Losses", value = stats.totalLosses.toString())
            // winRatio is a fraction. For example, one win and one loss give 0.5, times 100 rounds
            // to 50, shown as "50 %", which is what StatsScreenTest expects.
            LabeledValue(label = "Win ratio", value = "${(stats.winRatio * 100).roundToInt()} %")
            LabeledValue(label = "Loss streak", value = stats.currentLoseStreak.toString())
        }
        RuleSection(title = "Wins by guesses") {
            // There are always six rows, for 1 to 6 guesses, and a count that is missing from the
            // map shows as 0. Keys outside 1..6 are not shown.
            for (guesses in 1..6) {
                LabeledValue(
                    label = if (guesses == 1) "1 guess" else "$guesses guesses",
                    value = (stats.winsByGuesses[guesses] ?: 0).toString()
                )
            }
        }
        RuleSection(title = "Last words") {
            // Newest first, as Stats keeps them.
            if (stats.lastTargetWords.isEmpty()) {
                Text(text = "No games yet", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            stats.lastTargetWords.forEach { word ->
                Text(text = word, fontWeight = FontWeight.Bold)
            }
        }
    }
}

