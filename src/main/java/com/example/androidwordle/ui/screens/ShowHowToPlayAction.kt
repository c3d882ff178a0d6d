/*
 * Sets the held how-to-play state to true on each call; repeated calls change nothing further.
 */
package com.example.androidwordle.ui.screens

import androidx.compose.runtime.MutableState

private class ShowHowToPlayAction(
    private val showHowToPlayState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showHowToPlayState.value = true
    }
}
