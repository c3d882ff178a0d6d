/*
 * Lists the four selectable palettes. storageKey is the persisted form, and fromStorageKey sends
 * any unmatched key to FOREST, matching AndroidWordleTheme's default.
 */
package com.example.androidwordle.ui.theme

enum class WordleColorTheme(
    val storageKey: String,
    val displayName: String
) {
    FOREST("forest", "Forest"),
    OCEAN("ocean", "Ocean"),
    BLOSSOM("blossom", "Blossom"),
    MIDNIGHT("midnight", "Midnight");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Ocean" yields FOREST.
         */
        fun fromStorageKey(key: String): WordleColorTheme =
            entries.firstOrNull { it.storageKey == key } ?: FOREST
    }
}
