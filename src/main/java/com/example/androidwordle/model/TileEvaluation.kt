/*
 * Four letter grades, from UNUSED through INCORRECT and PRESENT to CORRECT.
 */
package com.example.androidwordle.model

enum class TileEvaluation {
    UNUSED, INCORRECT, PRESENT, CORRECT;
}
