/*
 * Loads word lists from app assets for one language at a time and answers validity checks and
 * random target picks. initialize reads both lists on the IO dispatcher and uppercases every line.
 * It records the language only after both files load, so a repeat call for the same language,
 * ignoring case, returns at once. getTargetWords and getRandomWord load English first if nothing
 * has loaded yet.
 */
package com.example.androidwordle.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class WordRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private var validWords: Set<String> = emptySet()
    private var targetWords: List<String> = emptyList()
    private var initializedLanguage: String? = null

    suspend fun initialize(language: String = "English") {
        if (initializedLanguage.equals(language, ignoreCase = true)) return
        
        // Unknown languages fall back to the English files, and Turkish uses one file for both
        // lists.
        val validWordsFile = when (language.lowercase()) {
            "turkish" -> "turkish_words.txt"
            "english" -> "all_words.txt"
            else -> "all_words.txt"
        }
        
        val targetWordsFile = when (language.lowercase()) {
            "turkish" -> "turkish_words.txt"
            "english" -> "common_words.txt"
            else -> "common_words.txt"
        }

        withContext(Dispatchers.IO) {
            try {
                validWords = context.assets.open(validWordsFile)
                    .bufferedReader()
                    .useLines { lines -> lines.map { it.uppercase() }.toSet() }
                
                targetWords = context.assets.open(targetWordsFile)
                    .bufferedReader()
                    .useLines { lines -> lines.map { it.uppercase() }.toList() }
                
                initializedLanguage = language
            } catch (e: Exception) {
                throw RuntimeException("Failed to load word lists", e)
            }
        }
    }

    /**
     * Both sides are uppercased, so the check ignores case, and before any load every word is
     * rejected.
     */
    fun isValidWord(word: String): Boolean {
        return validWords.contains(word.uppercase())
    }

    suspend fun getRandomWord(): String {
        // random() throws if the target list is empty.
        return getTargetWords().random()
    }

    suspend fun getTargetWords(): List<String> {
        if (initializedLanguage == null) {
            initialize()
        }
        return targetWords
    }

}
