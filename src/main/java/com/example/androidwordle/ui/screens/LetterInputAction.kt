/*
 * Adapts the game view model into a character callback that passes each received character
 * straight to onLetterInput.
 */
package com.example.androidwordle.ui.screens

import com.example.androidwordle.viewmodel.GameViewModel

private class LetterInputAction(private val viewModel: GameViewModel) : (Char) -> Unit {
    override fun invoke(c: Char) {
        viewModel.onLetterInput(c)
    }
}
