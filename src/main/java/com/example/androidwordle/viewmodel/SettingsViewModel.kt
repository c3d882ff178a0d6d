/*
 * Mirrors stored settings into Compose state for the UI and writes user choices back to
 * SettingsRepository. Three collectors started in init keep the read-only State fields in step
 * with the repository flows. The setters never assign those fields directly, so a new value only
 * shows once the matching flow emits it. Changing the language reloads WordRepository first, then
 * stores the language code, then calls the callback.
 */
package com.example.androidwordle.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.androidwordle.data.SettingsRepository
import com.example.androidwordle.data.WordRepository
import com.example.androidwordle.ui.theme.WordleColorTheme
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    private val wordRepository: WordRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * These defaults are what the UI shows until each flow first emits.
     */
    private val _isDarkTheme: MutableState<Boolean> = mutableStateOf(true)
    val isDarkTheme: State<Boolean> = _isDarkTheme

    private val _currentLanguage: MutableState<String> = mutableStateOf("English")
    val currentLanguage: State<String> = _currentLanguage

    private val _colorTheme: MutableState<WordleColorTheme> = mutableStateOf(WordleColorTheme.FOREST)
    val colorTheme: State<WordleColorTheme> = _colorTheme

    init {
        // Mirror the stored settings into the UI state
        viewModelScope.launch {
            // The empty catch ends collection on an error, so the state keeps its last value and
            // stops updating.
            settingsRepository.isDarkTheme
                .catch { }
                .collect { isDark ->
                    _isDarkTheme.value = isDark
                }
        }

        viewModelScope.launch {
            // Only the stored code "TR" maps to "Turkish"; any other value shows as "English".
            settingsRepository.language
                .catch { }
                .collect { lang ->
                    _currentLanguage.value = if (lang == "TR") "Turkish" else "English"
                }
        }

        viewModelScope.launch {
            settingsRepository.colorTheme
                .catch { }
                .collect { stored ->
                    _colorTheme.value = WordleColorTheme.fromStorageKey(stored)
                }
        }
    }

    /**
     * _isDarkTheme is not set here; the collector in init updates it once the repository flow
     * emits.
     */
    fun setDarkTheme(isDark: Boolean) {
        viewModelScope.launch {
            try {
                settingsRepository.updateTheme(isDark)
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }

    fun setColorTheme(theme: WordleColorTheme) {
        viewModelScope.launch {
            try {
                settingsRepository.updateColorTheme(theme.storageKey)
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }

    fun setLanguage(language: String, onComplete: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                // Any name other than "Turkish", including unexpected input, is stored as "EN".
                val langCode = if (language == "Turkish") "TR" else "EN"
                // Reload the word repository for the chosen language
                wordRepository.initialize(language)
                // Update persistent storage
                settingsRepository.updateLanguage(langCode)
                // This runs only if both steps succeed; if storing fails after the reload, the
                // words are reloaded but the stored language is unchanged.
                onComplete()
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }
}
