package com.example.androidwordle.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.example.androidwordle.model.GameMode

/**
 * Keeps the State holders rather than their values, so requestModeChange sees the mode current at
 * each call.
 */
private class RequestModeChangeAction(
    private val gameMode: State<GameMode>,
    private val modeSwitchTarget: MutableState<GameMode?>
) : (GameMode) -> Unit {
    override fun invoke(mode: GameMode) {
        requestModeChange(
            gameMode = gameMode,
            modeSwitchTarget = modeSwitchTarget,
            mode = mode
        )
    }
}

/**
 * Does what GameScreen's own requestModeChange does: picking the mode already in use opens no dialog
 * and changes nothing; any other mode becomes the target that the confirmation dialog asks about.
 */
private fun requestModeChange(
    gameMode: State<GameMode>,
    modeSwitchTarget: MutableState<GameMode?>,
    mode: GameMode
) {
    if (mode == gameMode.value) return
    modeSwitchTarget.value = mode
}
