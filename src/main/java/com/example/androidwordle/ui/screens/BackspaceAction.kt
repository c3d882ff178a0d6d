/*
 * Adapts the game view model into a plain callback that calls onBackspace each time.
 */
package com.example.androidwordle.ui.screens

import com.example.androidwordle.viewmodel.GameViewModel

private class BackspaceAction(private val viewModel: GameViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBackspace()
    }
}
