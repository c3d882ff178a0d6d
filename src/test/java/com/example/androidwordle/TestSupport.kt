package com.example.androidwordle

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.example.androidwordle.model.Stats
import com.example.androidwordle.viewmodel.GameViewModel
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** The activity's own GameViewModel, the one its screens use. */
fun MainActivity.gameViewModel(): GameViewModel = ViewModelProvider(this)[GameViewModel::class.java]

fun MainActivity.words(file: String): List<String> = assets.open(file).bufferedReader().readLines().map { it.uppercase() }

/**
 * Waits until the condition holds. Work that ends off the main thread resumes through the main
 * looper, which Robolectric runs only when asked to.
 */
fun AppRule.await(condition: () -> Boolean) = waitUntil(10_000) {
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}

/** Waits out the loading screen and until the round has its word. */
fun AppRule.startGame(): GameViewModel {
    mainClock.advanceTimeBy(3_500)
    return activity.gameViewModel().also { awaitNewRound(it, "") }
}

/** Waits until a new round has replaced the word it had. */
fun AppRule.awaitNewRound(viewModel: GameViewModel, oldWord: String) =
    await { viewModel.gameState.value.targetWord.let { it.isNotEmpty() && it != oldWord } }

/** Valid English guesses that miss the current word. */
fun AppRule.misses(viewModel: GameViewModel): List<String> =
    activity.words("all_words.txt").filter { it != viewModel.gameState.value.targetWord }

/** Types the letters on the on-screen keyboard; the click action tells a key from a board tile. */
fun AppRule.type(letters: String) =
    letters.forEach { onNode(hasText(it.toString()) and hasClickAction()).performClick() }

fun AppRule.enter(word: String) {
    type(word)
    onNodeWithText("ENTER").performClick()
}

/** Submits a guess through the same view model calls as the keyboard. */
fun GameViewModel.guess(word: String) {
    word.forEach { onLetterInput(it) }
    onEnterPressed()
}

/** A single lost round of the word: one loss, a streak of one, -10 points. */
fun assertOneLoss(stats: Stats, word: String) = assertEquals(
    listOf(1, 1, -10, listOf(word)),
    listOf(stats.totalLosses, stats.currentLoseStreak, stats.points, stats.lastTargetWords)
)
