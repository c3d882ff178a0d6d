/*
 * Plays rounds through the real MainActivity under Robolectric, partly by tapping the on-screen
 * keyboard and partly by calling the view model, then checks the board state, the letter states
 * and the dialog texts. Each test first passes the loading screen with startGame. The third test
 * searches all_words.txt for guesses that repeat a letter of the target, to check how duplicate
 * letters are scored.
 */
package com.example.androidwordle

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.androidwordle.data.StatsRepository
import com.example.androidwordle.model.TileEvaluation
import com.example.androidwordle.model.TileState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J2 and J3: a classic round on the game screen, and the stats it records. */
@RunWith(RobolectricTestRunner::class)
class ClassicRoundTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun errorsThenAMissThenTheWordWinsAndNewGameStartsAFreshRound() {
        val viewModel = rule.startGame()
        val word = viewModel.gameState.value.targetWord
        rule.enter("ABC")
        rule.onNodeWithText("Word must be 5 letters").assertExists()
        // Each of the three backspaces removes one of the three letters typed, so the next entry
        // starts from an empty row. The rejected entry did not use up a row, as the unchanged "60"
        // below shows.
        repeat(3) { rule.onNodeWithText("⌫").performClick() }
        rule.enter("QQQQQ")
        rule.onNodeWithText("Not in word list").assertExists()
        repeat(5) { rule.onNodeWithText("⌫").performClick() }

        // The round is worth 60 before any accepted guess. One valid miss lowers the shown value
        // to 50.
        rule.onNodeWithText("60").assertExists()
        // The first listed word that is not the target. It may still share letters with it, so the
        // test only checks that every tile and every typed letter got some state.
        val miss = rule.misses(viewModel).first()
        rule.enter(miss)
        val row = viewModel.gameState.value.rows[0]
        assertTrue(row.all { it.state != TileState.State.EMPTY })
        assertTrue(miss.all { viewModel.letterStates.value[it] != null })
        rule.onNodeWithText("50").assertExists()

        // A win on the second row earns 60 minus 10, which is the "+50" checked below and matches
        // the "50" shown before this guess.
        rule.enter(word)
        rule.onNodeWithText("You won!").assertExists()
        rule.onNodeWithText("The word was $word").assertExists()
        rule.onNodeWithText("+50").assertExists()
        rule.onNodeWithText("New Game").performClick()
        rule.awaitNewRound(viewModel, word)
        rule.onNodeWithText("You won!").assertDoesNotExist()
        assertEquals(0, viewModel.gameState.value.currentRow)
    }

    @Test
    fun sixMissesLoseAndANewStatsRepositoryReadsTheRoundBack() {
        val viewModel = rule.startGame()
        val word = viewModel.gameState.value.targetWord
        // These guesses go through the view model rather than the keyboard; waitForIdle lets the
        // game-over dialog compose before it is looked up.
        rule.misses(viewModel).take(6).forEach { viewModel.guess(it) }
        rule.waitForIdle()
        rule.onNodeWithText("You lost").assertExists()
        rule.onNodeWithText("The word was $word").assertExists()

        // A new StatsRepository reads only what was saved, so this checks that the loss was
        // written and not just held in memory.
        assertOneLoss(StatsRepository(rule.activity.applicationContext).stats.value, word)
    }

    /** A doubled guess letter takes only as many target slots as the word has, exact places first. */
    @Test
    fun repeatedLettersAreNotOverCredited() {
        val viewModel = rule.startGame()
        val guesses = rule.activity.words("all_words.txt")
        // A letter that the word holds once, at `at`; a guess with that letter twice.
        fun find(word: String, exact: Boolean) = word.indices.filter { i -> word.count { it == word[i] } == 1 }.firstNotNullOfOrNull { at ->
            guesses.firstOrNull { g -> g.count { it == word[at] } == 2 && (g[at] == word[at]) == exact }?.let { at to it }
        }
        // A few words, such as QUEUE, have no such letter: they get a new round.
        var word = viewModel.gameState.value.targetWord
        // Looks for a new round until the target has a letter that occurs once and the list has a
        // guess that places that letter exactly, plus one that doesn't place it at all.
        while (find(word, true) == null || find(word, false) == null) {
            viewModel.startNewGame()
            rule.awaitNewRound(viewModel, word)
            word = viewModel.gameState.value.targetWord
        }

        val (at, exactGuess) = checkNotNull(find(word, true))
        viewModel.guess(exactGuess)
        // The second position in the guess that holds the letter, the copy that the single letter
        // in the target cannot also credit.
        val other = exactGuess.indices.single { it != at && exactGuess[it] == word[at] }
        assertEquals(TileState.State.CORRECT, viewModel.gameState.value.rows[0][at].state)
        assertEquals(TileState.State.ABSENT, viewModel.gameState.value.rows[0][other].state)
        assertEquals(TileEvaluation.CORRECT, viewModel.letterStates.value[word[at]])

        val (at2, presentGuess) = checkNotNull(find(word, false))
        viewModel.guess(presentGuess)
        val twice = presentGuess.indices.filter { presentGuess[it] == word[at2] }
        // When neither copy is in place, the leftmost copy gets PRESENT and the later one ABSENT,
        // in the order of the guess.
        assertEquals(listOf(TileState.State.PRESENT, TileState.State.ABSENT), twice.map { viewModel.gameState.value.rows[1][it].state })
    }
}
