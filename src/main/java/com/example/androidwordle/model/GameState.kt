/*
 * Immutable board snapshot with six rows of five blank EMPTY tiles by default, plus the target
 * word and scores.
 */
package com.example.androidwordle.model

data class GameState(
    val rows: List<List<TileState>> = List(6) { List(5) { TileState(' ', TileState.State.EMPTY) } },
    val currentRow: Int = 0,
    val targetWord: String = "",
    val currentScore: Int = 0,
    val lastGamePoints: Int = 0
)
