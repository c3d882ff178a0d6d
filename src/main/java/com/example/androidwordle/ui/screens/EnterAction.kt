/*
 * Adapts the game view model into a plain callback that forwards each invocation to
 * onEnterPressed.
 */
package com.example.androidwordle.ui.screens

import com.example.androidwordle.viewmodel.GameViewModel

private class EnterAction(private val viewModel: GameViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEnterPressed()
    }
}
