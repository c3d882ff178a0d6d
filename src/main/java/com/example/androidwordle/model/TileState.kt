/*
 * Pairs a board cell's character with its state; blank cells use EMPTY.
 */
package com.example.androidwordle.model

data class TileState(
    val char: Char,
    val state: State
) {
    enum class State {
        EMPTY, ABSENT, PRESENT, CORRECT
    }
}
