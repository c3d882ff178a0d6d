/*
 * Keeps cumulative play statistics immutably. addGame folds one finished game into a new Stats and
 * calls pointsForGame on the old instance, so both derive the same new losing streak.
 */
package com.example.androidwordle.model

data class Stats(
    val points: Int = 0,
    val totalWins: Int = 0,
    val totalLosses: Int = 0,
    val winsByGuesses: Map<Int, Int> = emptyMap(),
    val lastTargetWords: List<String> = emptyList(),
    val currentLoseStreak: Int = 0
) {

    /**
     * Zero when no games are recorded, which avoids dividing by zero; 3 wins and 1 loss give 0.75.
     */
    val winRatio: Float
        get() = if ((totalWins + totalLosses) > 0) totalWins.toFloat() / (totalWins + totalLosses) else 0f

    fun addGame(won: Boolean, guesses: Int, targetWord: String): Stats {
        val newLoseStreak = if (won) 0 else currentLoseStreak + 1
        val gamePoints = pointsForGame(won, guesses)
        val newPoints = points + gamePoints
        val newWins = totalWins + if (won) 1 else 0
        val newLosses = totalLosses + if (won) 0 else 1
        val newWinsByGuesses = if (won) {
            // Bumps the win count for this guess number, starting at 1 the first time.
            winsByGuesses + (guesses to (winsByGuesses[guesses] ?: 0) + 1)
        } else {
            winsByGuesses
        }

        // The newest target word goes first, and only the ten most recent are kept.
        return copy(
            points = newPoints,
            totalWins = newWins,
            totalLosses = newLosses,
            winsByGuesses = newWinsByGuesses,
            lastTargetWords = (listOf(targetWord) + lastTargetWords).take(10),
            currentLoseStreak = newLoseStreak
        )
    }

    // A loss costs 10 points per game in the current losing streak; a win pays more for fewer guesses.
    fun pointsForGame(won: Boolean, guesses: Int): Int {
        // This counts the current loss, so a third straight loss scores -30.
        val loseStreak = if (won) 0 else currentLoseStreak + 1
        return when {
            !won -> -10 * loseStreak
            else -> when (guesses) {
                // Guess counts outside 1 to 6 fall through and score zero.
                1 -> 60
                2 -> 50
                3 -> 40
                4 -> 30
                5 -> 20
                6 -> 10
                else -> 0
            }
        }
    }
}
