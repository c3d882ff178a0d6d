/*
 * Names the two selectable game modes, CLASSIC and TIMED.
 */
package com.example.androidwordle.model

enum class GameMode {
    CLASSIC,
    TIMED
}
