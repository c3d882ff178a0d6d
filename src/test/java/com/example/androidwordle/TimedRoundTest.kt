/*
 * Switches the app to the timed mode through the view model, then checks the clock. Each letter
 * that is newly put in its right place adds five seconds, and only once. Advancing the main
 * looper's clock runs the countdown until the round ends in a loss.
 */
package com.example.androidwordle

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.example.androidwordle.model.GameMode
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J5: the timed round's clock, its bonus for newly correct letters, and the end when time is up. */
@RunWith(RobolectricTestRunner::class)
class TimedRoundTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * setGameMode starts a new round, so the test waits for the target word to change before it
     * plays.
     */
    private fun startTimedRound() = rule.startGame().also { viewModel ->
        val word = viewModel.gameState.value.targetWord
        viewModel.setGameMode(GameMode.TIMED)
        rule.awaitNewRound(viewModel, word)
    }

    @Test
    fun eachNewlyCorrectLetterAddsFiveSecondsOnce() {
        val viewModel = startTimedRound()
        val word = viewModel.gameState.value.targetWord
        // A miss with letters in their right places, each of them once.
        val guess = rule.misses(viewModel).first { g -> g.indices.count { g[it] == word[it] } >= 2 && g.toSet().size == 5 }
        val correct = guess.indices.count { guess[it] == word[it] }

        viewModel.guess(guess)
        // For example, two letters in place give 60 + 10 = 70 seconds, and a "+10s" label.
        assertEquals(60 + 5 * correct, viewModel.timeRemaining.value)
        rule.onNodeWithText("+${5 * correct}s").assertExists()

        // The same guess again adds nothing, because those letters were already counted.
        viewModel.guess(guess)
        assertEquals(60 + 5 * correct, viewModel.timeRemaining.value)
    }

    @Test
    fun theRoundIsLostWhenTheClockRunsOut() {
        val viewModel = startTimedRound()
        // idleFor moves the main looper's clock forward, so the countdown ticks without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(viewModel.timeRemaining.value < 60)

        // Another 60 seconds run past what is left on the clock, which ends the round as a loss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        rule.onNodeWithText("Time is up").assertExists()
        rule.onNodeWithText("You lost").assertExists()
        assertEquals(1, viewModel.stats.value.totalLosses)
    }
}
