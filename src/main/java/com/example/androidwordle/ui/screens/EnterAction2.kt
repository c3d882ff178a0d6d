package com.example.androidwordle.ui.screens

import com.example.androidwordle.viewmodel.GameViewModel

private class EnterAction2(
    private val viewModel: GameViewModel
) : () -> Unit {
    /**
     * Adapts onEnterPressed to a plain () -> Unit callback for UI components.
     */
    override fun invoke() {
        viewModel.onEnterPressed()
    }
}
