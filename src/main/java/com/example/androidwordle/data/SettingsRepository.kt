/*
 * Persists three user settings (language code, dark mode flag and color theme name) in a
 * Preferences DataStore named settings, exposing each as a Flow that falls back to a default when
 * the key is unset. Each update is a suspend edit that writes one key, and every exposed flow
 * re-emits afterwards because all three read the same data stream.
 */
package com.example.androidwordle.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Top-level delegate, so every Context shares one DataStore instance for the settings file.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

@Singleton
class SettingsRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private object PreferencesKeys {
        val LANGUAGE = stringPreferencesKey("language")
        val DARK_THEME = booleanPreferencesKey("dark_theme")
        val COLOR_THEME = stringPreferencesKey("color_theme")
    }

    val language: Flow<String> = context.dataStore.data.map { prefs ->
        prefs[PreferencesKeys.LANGUAGE] ?: "EN" // "EN" veya "TR"
    }

    val isDarkTheme: Flow<Boolean> = context.dataStore.data.map { prefs ->
        prefs[PreferencesKeys.DARK_THEME] ?: true // Varsayılan olarak Dark
    }

    val colorTheme: Flow<String> = context.dataStore.data.map { prefs ->
        prefs[PreferencesKeys.COLOR_THEME] ?: "forest"
    }

    suspend fun updateLanguage(language: String) {
        context.dataStore.edit { prefs ->
            prefs[PreferencesKeys.LANGUAGE] = language
        }
    }

    // Maps the stored code to a display name: only "TR" gives Turkish, so "EN", the default or any
    // other code gives English.
    suspend fun currentLanguageName(): String {
        val languageCode = language.first()
        return if (languageCode == "TR") "Turkish" else "English"
    }

    suspend fun updateTheme(isDark: Boolean) {
        context.dataStore.edit { prefs ->
            prefs[PreferencesKeys.DARK_THEME] = isDark
        }
    }

    suspend fun updateColorTheme(theme: String) {
        context.dataStore.edit { prefs ->
            prefs[PreferencesKeys.COLOR_THEME] = theme
        }
    }
}
