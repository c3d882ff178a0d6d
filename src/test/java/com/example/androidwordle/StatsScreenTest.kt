/*
 * Plays a win in three guesses and a loss in six through the view model, then opens the statistics
 * screen and checks each row against those two rounds. It then checks that Back returns to the
 * game.
 */
package com.example.androidwordle

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J7: the statistics screen shows the recorded rounds. */
@RunWith(RobolectricTestRunner::class)
class StatsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aWinInThreeAndALossShowUpAndBackReturnsToTheGame() {
        val viewModel = rule.startGame()
        val won = viewModel.gameState.value.targetWord
        (rule.misses(viewModel).take(2) + won).forEach { viewModel.guess(it) }
        viewModel.startNewGame()
        rule.awaitNewRound(viewModel, won)
        val lost = viewModel.gameState.value.targetWord
        // Six misses lose the new round. It is the first loss, so it costs 10, and the total is 40
        // minus 10, so 30.
        rule.misses(viewModel).take(6).forEach { viewModel.guess(it) }
        rule.onNodeWithText("Dismiss").performClick()

        rule.onNodeWithContentDescription("Statistics").performClick()
        // The row is one merged semantics node, so assertTextEquals sees both texts, the label and
        // then the value.
        mapOf("Points" to "30", "Wins" to "1", "Losses" to "1", "Win ratio" to "50 %", "Loss streak" to "1", "3 guesses" to "1", "2 guesses" to "0")
            .forEach { (label, value) -> rule.onNodeWithText(label).assertTextEquals(label, value) }
        rule.onNodeWithText(lost).assertExists()
        rule.onNodeWithText(won).assertExists()

        rule.onNodeWithContentDescription("Back").performClick()
        // "WORTH" appears only on the game screen, so finding it shows that Back left the
        // statistics screen.
        rule.onNodeWithText("WORTH").assertExists()
    }
}
