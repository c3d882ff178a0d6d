package com.example.androidwordle.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.example.androidwordle.model.GameMode

private class RequestModeChangeAction2(
    private val gameMode: State<GameMode>,
    private val modeSwitchTarget: MutableState<GameMode?>
) : (GameMode) -> Unit {
    override fun invoke(mode: GameMode) {
        // Arguments are positional, so their order must match requestModeChange's parameters.
        requestModeChange(gameMode, modeSwitchTarget, mode)
    }
}
