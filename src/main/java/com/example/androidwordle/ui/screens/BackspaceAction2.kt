package com.example.androidwordle.ui.screens

import com.example.androidwordle.viewmodel.GameViewModel

private class BackspaceAction2(
    private val viewModel: GameViewModel
) : () -> Unit {
    /**
     * Adapts onBackspace to a plain () -> Unit callback for UI components.
     */
    override fun invoke() {
        viewModel.onBackspace()
    }
}
