/*
 * Taps the Timed mode button on the game screen and checks the confirmation dialog that follows.
 * Cancel keeps the current mode. Watch Ad switches the mode and starts a new round. Whether the
 * dialog warns that the round will count as a loss, and whether a loss is then recorded, depends
 * on whether the current round is untouched, partly typed or already finished.
 */
package com.example.androidwordle

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.androidwordle.model.GameMode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4: switching the mode asks first, and goes through the rewarded ad (the stand-in in stubs/). */
@RunWith(RobolectricTestRunner::class)
class ModeSwitchTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun cancelKeepsTheModeAndWatchingTheAdStartsATimedRound() {
        val viewModel = rule.startGame()
        rule.onNodeWithText("Timed").performClick()
        rule.onNodeWithText("Watch an ad to switch modes").assertExists()
        // A round with nothing typed yet gets no loss warning.
        rule.onNodeWithText("recorded as a loss", substring = true).assertDoesNotExist()
        rule.onNodeWithText("Cancel").performClick()
        rule.onNodeWithText("Watch an ad to switch modes").assertDoesNotExist()
        assertEquals(GameMode.CLASSIC, viewModel.gameMode.value)

        val word = viewModel.gameState.value.targetWord
        rule.onNodeWithText("Timed").performClick()
        rule.onNodeWithText("Watch Ad").performClick()
        rule.awaitNewRound(viewModel, word)
        // A timed round shows the TIME label and a clock that starts at 1:00.
        rule.onNodeWithText("TIME").assertExists()
        rule.onNodeWithText("1:00").assertExists()
        // Leaving the untouched round recorded no loss.
        assertEquals(0, viewModel.stats.value.totalLosses)
    }

    @Test
    fun aTouchedRoundIsWarnedAboutAndCountedAsALoss() {
        val viewModel = rule.startGame()
        val word = viewModel.gameState.value.targetWord
        // A single typed letter is enough to make the round count as a loss when it is left.
        rule.type("A")
        rule.onNodeWithText("Timed").performClick()
        rule.onNodeWithText("recorded as a loss", substring = true).assertExists()
        rule.onNodeWithText("Watch Ad").performClick()
        rule.awaitNewRound(viewModel, word)
        assertOneLoss(viewModel.stats.value, word)
        assertEquals(GameMode.TIMED, viewModel.gameMode.value)
    }

    @Test
    fun aFinishedRoundIsNeitherWarnedAboutNorCountedAsALoss() {
        val viewModel = rule.startGame()
        val word = viewModel.gameState.value.targetWord
        // The round is won before the switch. Dismiss closes the game-over dialog so the Timed
        // button can be reached.
        viewModel.guess(word)
        rule.onNodeWithText("Dismiss").performClick()
        rule.onNodeWithText("Timed").performClick()
        rule.onNodeWithText("recorded as a loss", substring = true).assertDoesNotExist()
        rule.onNodeWithText("Watch Ad").performClick()
        rule.awaitNewRound(viewModel, word)
        // The list is [wins, losses]: the win is recorded once, and the switch adds no loss for
        // the finished round.
        assertEquals(listOf(1, 0), viewModel.stats.value.let { listOf(it.totalWins, it.totalLosses) })
    }
}
