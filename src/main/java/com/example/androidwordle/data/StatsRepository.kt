/*
 * Keeps game statistics as one Stats object, stored as Gson JSON under the key "stats" in a
 * private preferences file, and exposes it as a StateFlow. The flow is seeded from disk when the
 * singleton is built. updateStats gets the next value from addGame, publishes it, then writes it
 * back.
 */
package com.example.androidwordle.data

import android.content.Context
import android.content.SharedPreferences
import com.example.androidwordle.model.Stats
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class StatsRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val gson = Gson()
    private val prefs: SharedPreferences = context.getSharedPreferences("stats", Context.MODE_PRIVATE)

    private val _stats = MutableStateFlow(loadStats())
    val stats: StateFlow<Stats> = _stats

    private fun loadStats(): Stats {
        val json = prefs.getString("stats", null)
        return if (json != null) {
            try {
                gson.fromJson(json, Stats::class.java)
            } catch (e: Exception) {
                Stats()
            }
        } else {
            Stats()
        }
    }

    fun updateStats(won: Boolean, guesses: Int, targetWord: String) {
        val newStats = _stats.value.addGame(won, guesses, targetWord)
        _stats.value = newStats
        saveStats(newStats)
    }

    private fun saveStats(stats: Stats) {
        val json = gson.toJson(stats)
        // apply writes asynchronously, so collectors see the new value before the disk copy lands.
        prefs.edit().putString("stats", json).apply()
    }
}
