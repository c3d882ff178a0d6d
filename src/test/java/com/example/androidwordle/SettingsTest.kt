/*
 * Changes the settings through the UI and checks their effects: the status bar colour, the stored
 * language code, the Turkish keyboard and word list, and that a second MainActivity launched in
 * the same process reads the same choices back. The repository is built from the application
 * context, and restoreDefaults writes the default values after each test because the store is
 * shared.
 */
package com.example.androidwordle

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.example.androidwordle.data.SettingsRepository
import com.example.androidwordle.ui.theme.WordleColorTheme
import com.example.androidwordle.viewmodel.SettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8: the settings screen, applied at once through the theme and kept in DataStore. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * This is lazy because rule.activity exists only after the rule has launched the activity,
     * which happens after the test class is constructed.
     */
    private val repository by lazy { SettingsRepository(rule.activity.applicationContext) }

    // The DataStore is one for the whole process, so the next test starts from the defaults again.
    @After
    fun restoreDefaults() = runBlocking {
        repository.updateLanguage("EN")
        repository.updateTheme(true)
        repository.updateColorTheme(WordleColorTheme.FOREST.storageKey)
    }

    @Test
    fun choicesApplyAtOnceAndHoldWhenTheAppStartsAgain() {
        val viewModel = rule.startGame()
        // The status bar colour expected once the Ocean theme is chosen with dark mode switched
        // off.
        val oceanLight = Color(0xFFF4FBFC).toArgb()
        rule.onNodeWithContentDescription("Settings").performClick()
        rule.onNodeWithText("Dark theme").performClick()
        rule.onNodeWithText("Ocean").performClick()
        rule.onNodeWithText("Turkish").performClick()
        // The colour changes only after the stored setting flows back, so await runs the main
        // looper until it matches.
        rule.await { rule.activity.window.statusBarColor == oceanLight }
        rule.onNodeWithContentDescription("Back").performClick()
        // The repository stores the code "TR", while the screen and the view model use the name
        // "Turkish".
        rule.await { runBlocking { repository.language.first() } == "TR" }
        // Turkish labels for enter and delete, and letters that only the Turkish keyboard has.
        listOf("GİR", "SİL", "Ğ", "Ü", "Ş", "İ", "Ö", "Ç").forEach { rule.onNodeWithText(it).assertExists() }

        val word = viewModel.gameState.value.targetWord
        // The current round keeps its English word, so a new round is needed before the target
        // comes from turkish_words.txt.
        viewModel.startNewGame()
        rule.awaitNewRound(viewModel, word)
        val turkish = rule.activity.words("turkish_words.txt")
        assertTrue(viewModel.gameState.value.targetWord in turkish)
        // A Turkish word that misses the target is accepted and moves play to row 1, which shows
        // that guesses are checked against the Turkish list too.
        viewModel.guess(turkish.first { it != viewModel.gameState.value.targetWord })
        assertEquals(1, viewModel.gameState.value.currentRow)

        // A second activity reads the choices from the store rather than from the first activity's
        // memory.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForIdle()
            scenario.onActivity { activity ->
                val settings = ViewModelProvider(activity)[SettingsViewModel::class.java]
                assertEquals(listOf(false, WordleColorTheme.OCEAN, "Turkish"),
                    listOf(settings.isDarkTheme.value, settings.colorTheme.value, settings.currentLanguage.value))
                assertEquals(oceanLight, activity.window.statusBarColor)
            }
        }
    }

    @Test
    fun storedValuesMapToLanguagesAndThemes() = runBlocking {
        // The code maps to a name case-sensitively: "TR" gives Turkish, while "tr" falls back to
        // English. An unknown colour key falls back to FOREST.
        repository.updateLanguage("TR")
        assertEquals("Turkish", repository.currentLanguageName())
        repository.updateLanguage("tr")
        assertEquals("English", repository.currentLanguageName())
        assertEquals(WordleColorTheme.FOREST, WordleColorTheme.fromStorageKey("sunset"))
    }
}
