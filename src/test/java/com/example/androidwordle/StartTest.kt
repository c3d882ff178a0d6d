/*
 * Launches the app through MainActivity. Before the loading screen passes, it checks the loading
 * text. Then it checks that the first word comes from common_words.txt, that the game screen's
 * labels are there, and that the rules dialog opens from "How to play" and closes with "Got it".
 * Along the way it draws the window into a PNG file.
 */
package com.example.androidwordle

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * J1 and J6: the app starts through its manifest, WordleApplication and MainActivity. Run alone, as
 * the README says, it also saves what the game screen shows as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun loadingScreenGivesWayToAnEnglishRoundAndTheRulesOpenAndClose() {
        // The clock has not been advanced yet, so the loading screen is still showing.
        rule.onNodeWithText("Classic or Timed", substring = true).assertExists()
        val viewModel = rule.startGame()
        assertTrue(viewModel.gameState.value.targetWord in rule.activity.words("common_words.txt"))
        listOf("TRY", "WORTH", "POINTS", "Classic", "Timed", "ENTER").forEach { rule.onNodeWithText(it).assertExists() }
        saveScreen()

        rule.onNodeWithContentDescription("How to play").performClick()
        rule.onNodeWithText("Got it").performClick()
        rule.onNodeWithText("Got it").assertDoesNotExist()
    }

    /**
     * Drawing runs on the UI thread. The native graphics mode set on the class makes view.draw
     * produce real pixels, in a bitmap the size of the decor view.
     */
    private fun saveScreen() = rule.runOnUiThread {
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
