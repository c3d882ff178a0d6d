/*
 * Draws the settings from three state values of SettingsViewModel and sends each tap straight to
 * one of the view model's setters; the screen holds no state of its own. There are three sections:
 * a switch row for dark mode, one radio row for each WordleColorTheme entry, and radio rows for
 * two language names.
 */
package com.example.androidwordle.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.example.androidwordle.ui.components.RuleSection
import com.example.androidwordle.ui.components.SubScreen
import com.example.androidwordle.ui.theme.WordleColorTheme
import com.example.androidwordle.viewmodel.SettingsViewModel

/**
 * Dark or light, the colour theme and the language. Each choice is stored at once and comes back
 * through the view model's state, so the screen shows what is stored.
 */
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    onBackClick: () -> Unit
) {
    // Each delegated read subscribes the screen to that state, so a tap shows on screen only after
    // the view model has updated its value.
    val isDarkTheme by viewModel.isDarkTheme
    val colorTheme by viewModel.colorTheme
    val currentLanguage by viewModel.currentLanguage

    SubScreen(title = "Settings", onBackClick = onBackClick) {
        RuleSection(title = "Appearance") {
            // The whole row is the toggle, with the Switch role, so a tap on the label flips the
            // setting too; SettingsTest clicks the "Dark theme" text for this. The Switch gets a
            // null onCheckedChange so it takes no clicks of its own, and the row stays a single
            // target.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .toggleable(value = isDarkTheme, role = Role.Switch, onValueChange = viewModel::setDarkTheme),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Dark theme")
                Switch(checked = isDarkTheme, onCheckedChange = null)
            }
        }
        RuleSection(title = "Color theme") {
            // There is one row per enum entry, in declaration order, so a new entry shows up here
            // with its displayName and needs no other change.
            WordleColorTheme.entries.forEach { theme ->
                ChoiceRow(label = theme.displayName, selected = theme == colorTheme) { viewModel.setColorTheme(theme) }
            }
        }
        // Selection is plain string equality, so if currentLanguage held anything other than these
        // two names, no row would show as selected.
        RuleSection(title = "Language") {
            // These are the names that SettingsViewModel.setLanguage and the keyboard expect.
            listOf("English", "Turkish").forEach { language ->
                ChoiceRow(label = language, selected = language == currentLanguage) { viewModel.setLanguage(language) }
            }
        }
    }
}

@Composable
private fun ChoiceRow(label: String, selected: Boolean, onClick: () -> Unit) {
    // This row uses the same pattern as the switch row: the row is selectable with the RadioButton
    // role, and the button's onClick is null, so a screen reader announces the whole row as one
    // radio item.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = null)
        Text(text = label, modifier = Modifier.padding(start = 8.dp))
    }
}

