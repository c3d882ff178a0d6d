/*
 * Checks Stats as a plain value: the points a round earns or costs, the loss streak, the wins per
 * guess count and the list of recent words. It also checks that StatsRepository saves a round to
 * SharedPreferences and reads it back in a new instance.
 */
package com.example.androidwordle

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.androidwordle.data.StatsRepository
import com.example.androidwordle.model.Stats
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The scoring, loss streak and record keeping that J2, J3 and J7 rest on. */
@RunWith(RobolectricTestRunner::class)
class StatsTest {
    @Test
    fun winsPayLessForMoreGuessesAndLossesCostMoreAlongTheStreak() {
        val stats = Stats()
        // One guess earns 60 and six earn 10. Seven guesses, beyond the six rows, earn 0.
        assertEquals(listOf(60, 10, 0), listOf(1, 6, 7).map { stats.pointsForGame(true, it) })

        // The first loss, at streak 0, costs 10, and the second, at streak 1, costs 20, so the
        // total is -30.
        val twoLosses = stats.addGame(false, 6, "CRANE").addGame(false, 3, "SLATE")
        assertEquals(listOf(-30, 2, 2), listOf(twoLosses.points, twoLosses.currentLoseStreak, twoLosses.totalLosses))
        // A third loss, at streak 2, would cost 30.
        assertEquals(-30, twoLosses.pointsForGame(false, 6))

        // A win in three guesses earns 40, which brings -30 up to 10, and the loss streak goes
        // back to 0.
        val win = twoLosses.addGame(true, 3, "PLANT")
        assertEquals(listOf(10, 0, 1), listOf(win.points, win.currentLoseStreak, win.totalWins))
        assertEquals(mapOf(3 to 1), win.winsByGuesses)
        assertEquals(listOf("PLANT", "SLATE", "CRANE"), win.lastTargetWords)
        assertEquals(1f / 3, win.winRatio)
        // Only the ten newest words are kept.
        assertEquals((12 downTo 3).map { "W$it" }, (1..12).fold(win) { s, n -> s.addGame(true, 1, "W$n") }.lastTargetWords)
    }

    @Test
    fun savedStatsAreReadBackAndUnreadableOnesStartOver() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        StatsRepository(context).updateStats(true, 2, "CRANE")
        // The saved win in two guesses is worth 50.
        assertEquals(Stats(50, 1, 0, mapOf(2 to 1), listOf("CRANE"), 0), StatsRepository(context).stats.value)

        // Broken JSON stored under the "stats" key; a new repository then starts from an empty
        // Stats.
        context.getSharedPreferences("stats", Context.MODE_PRIVATE).edit().putString("stats", "{not json").commit()
        assertEquals(Stats(), StatsRepository(context).stats.value)
    }
}
