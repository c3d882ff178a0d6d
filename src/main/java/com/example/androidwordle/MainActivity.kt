/*
 * Runs the whole app in a single activity that shows a splash screen, then a loading screen, then
 * a navigation graph with game, settings and stats routes. One SettingsViewModel and one
 * GameViewModel are created at the top of the composition and passed down, so every screen that
 * takes one works on the same instance. The splash screen lasts until the first composition
 * finishes. The NavHost appears only after LoadingScreen reports that it is done.
 */
package com.example.androidwordle

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.androidwordle.ui.screens.GameScreen
import com.example.androidwordle.ui.screens.LoadingScreen
import com.example.androidwordle.ui.screens.SettingsScreen
import com.example.androidwordle.ui.screens.StatsScreen
import com.example.androidwordle.ui.theme.AndroidWordleTheme
import com.example.androidwordle.viewmodel.GameViewModel
import com.example.androidwordle.viewmodel.SettingsViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Making the activity a Hilt entry point is what lets the hiltViewModel calls inside setContent
 * return injected view models.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Установка splash screen
        val splashScreen = installSplashScreen()
        // installSplashScreen is called before super.onCreate, which is the order the splash
        // screen library expects.
        super.onCreate(savedInstanceState)
        
        // Управляем тем, когда сплеш-скрин должен исчезнуть
        var keepSplashScreen = true
        // The lambda reads the captured local each time it is checked, so setting it to false
        // later releases the splash. It is a plain var, not Compose state, so changing it triggers
        // no recomposition.
        splashScreen.setKeepOnScreenCondition { keepSplashScreen }
        
        setContent {
            // Один SettingsViewModel общий для экранов игры и настроек
            val settingsViewModel: SettingsViewModel = hiltViewModel()
            
            // The theme follows the stored settings, so a change on the settings screen shows at once.
            AndroidWordleTheme(
                darkTheme = settingsViewModel.isDarkTheme.value,
                colorTheme = settingsViewModel.colorTheme.value
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // This flag uses remember rather than rememberSaveable, so when the activity
                    // is recreated it goes back to false and LoadingScreen shows again.
                    var loadingComplete by remember { mutableStateOf(false) }
                    val navController = rememberNavController()
                    // Created outside the NavHost, this view model belongs to the activity and not
                    // to a back stack entry. The game and stats routes therefore share one
                    // GameViewModel.
                    val viewModel: GameViewModel = hiltViewModel()
                
                    // При первой композиции убираем сплеш-скрин
                    LaunchedEffect(Unit) {
                        // The effect is keyed on Unit, so it runs once after the first composition
                        // and does not run again on recomposition.
                        keepSplashScreen = false
                    }
                
                    // Until LoadingScreen calls its callback, the NavHost and its routes are never
                    // composed.
                    if (!loadingComplete) {
                        // Экран загрузки
                        LoadingScreen(
                            onLoadingComplete = {
                                loadingComplete = true
                            }
                        )
                    } else {
                        // Основное приложение после загрузки
                        NavHost(navController = navController, startDestination = "game") {
                            // This route is the start destination, so the other two routes return
                            // to it.
                            composable("game") {
                                // Передаем настройки напрямую
                                GameScreen(
                                    viewModel = viewModel, 
                                    settingsViewModel = settingsViewModel,
                                    onSettingsClick = { navController.navigate("settings") },
                                    onStatsClick = { navController.navigate("stats") }
                                )
                            }

                            // Changes made here reach the theme at once because this is the same
                            // SettingsViewModel the theme reads.
                            composable("settings") {
                                SettingsScreen(
                                    viewModel = settingsViewModel,
                                    onBackClick = { navController.navigateUp() }
                                )
                            }

                            composable("stats") {
                                // StatsScreen gets the same GameViewModel instance as GameScreen,
                                // together with the controller itself.
                                StatsScreen(
                                    navController = navController,
                                    viewModel = viewModel
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
