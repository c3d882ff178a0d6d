/*
 * Builds the main game screen: it reads game and settings state from two view models, lays out the
 * status row, mode chips, board and keyboard, and stacks dialogs and popups on top. Keyboard input
 * goes straight to the game view model, while the board and status row are only redrawn from the
 * state they observe. A mode change goes through a chain: tapping a chip stores a pending target,
 * the confirmation dialog asks for a rewarded ad, and only the ad's reward callback applies the
 * switch. Local flags held with remember decide which dialog or popup is shown. The arrangement
 * flips between a side-by-side row in landscape and a vertical stack otherwise.
 */
package com.example.androidwordle.ui.screens

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.androidwordle.model.GameMode
import com.example.androidwordle.ui.components.ErrorMessage
import com.example.androidwordle.ui.components.GameBoard
import com.example.androidwordle.ui.components.GameOverDialog
import com.example.androidwordle.ui.components.GameTopBar
import com.example.androidwordle.ui.components.HowToPlayDialog
import com.example.androidwordle.ui.components.Keyboard
import com.example.androidwordle.ui.components.rememberRewardedAd
import com.example.androidwordle.viewmodel.GameViewModel
import com.example.androidwordle.viewmodel.SettingsViewModel
import java.util.Locale

/**
 * Main game screen, coordinating the board, keyboard, and top-level gameplay controls.
 */
@Composable
fun GameScreen(
    viewModel: GameViewModel = hiltViewModel(),
    settingsViewModel: SettingsViewModel = hiltViewModel(),
    onSettingsClick: () -> Unit,
    onStatsClick: () -> Unit
) {
    // Each of these reads unwraps a Compose State through the getValue delegate, so GameScreen
    // recomposes whenever any of them changes.
    val gameState by viewModel.gameState
    val currentWord by viewModel.currentWord
    val letterStates by viewModel.letterStates
    val isGameOver by viewModel.isGameOver
    val isWon by viewModel.isWon
    val errorMessage by viewModel.errorMessage
    val gameMode by viewModel.gameMode
    val timeRemaining by viewModel.timeRemaining
    val lastTimeBonus by viewModel.lastTimeBonus
    val currentLanguage by settingsViewModel.currentLanguage
    // collectAsState() with no initial value is the StateFlow overload, so stats starts from the
    // flow's current value.
    val stats by viewModel.stats.collectAsState()
    
    // These flags use remember, not rememberSaveable, so they survive recomposition but go back to
    // their initial values when the activity is recreated, for example on rotation.
    var showHowToPlay by remember { mutableStateOf(false) }
    var showGameOverDialog by remember { mutableStateOf(false) }
    // Holds isWon as it was when the game ended, so the game over dialog keeps showing that result
    // even if isWon later changes while it is open.
    var gameOverIsWon by remember { mutableStateOf(false) }
    // A non-null value means a switch to that mode is waiting for confirmation; it opens the
    // confirmation dialog and hides the notifications.
    var modeSwitchTarget by remember { mutableStateOf<GameMode?>(null) }
    // True from the tap on "Watch Ad" until the ad is dismissed, the reward is applied or no
    // Activity is found; while true, the confirmation dialog cannot be closed.
    var isModeSwitchAdLoading by remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    val backgroundColor = MaterialTheme.colorScheme.background
    // The middle stop of the gradient is the surface variant at 42% alpha, so the background fades
    // toward it and back again from top to bottom.
    val gradientMidColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.42f)
    // Keyed on both colors, so the brush is rebuilt only when the theme colors change, not on
    // every recomposition.
    val backgroundBrush = remember(
        backgroundColor,
        gradientMidColor
    ) {
        Brush.verticalGradient(
            listOf(
                backgroundColor,
                gradientMidColor,
                backgroundColor
            )
        )
    }
    
    // Show game over dialog when game ends
    LaunchedEffect(isGameOver) {
        // The effect restarts on every change of isGameOver, but only a change to true opens the
        // dialog. Closing the dialog does not change the key, so it reopens only after isGameOver
        // turns false and then true again.
        if (isGameOver) {
            showGameOverDialog = true
            gameOverIsWon = isWon
        }
    }

    // Asks for confirmation before switching to a different mode
    fun requestModeChange(mode: GameMode) {
        // Tapping the mode that is already active does nothing: no dialog appears and no ad is
        // requested.
        if (mode == gameMode) return
        modeSwitchTarget = mode
    }

    // This runs only from the reward listener that show() gets, so the mode changes only after the
    // ad grants its reward. The target and the loading flag are cleared whether or not a target was
    // still pending. With a null target nothing is switched.
    fun applyPendingModeChange() {
        modeSwitchTarget?.let { targetMode ->
            viewModel.switchGameModeCountingCurrentAsLoss(targetMode)
        }
        modeSwitchTarget = null
        isModeSwitchAdLoading = false
    }

    // The returned loader takes a callback that receives the loaded ad. The mode switch is tied to
    // the reward, not to the load or the show. An ad that fails or is closed only ends the loading
    // state, so the dialog can be cancelled or tried again.
    val loadModeSwitchAd = rememberRewardedAd(
        onAdDismissed = {
            isModeSwitchAdLoading = false
        }
    )

    // The outer Box makes the dialogs and popups siblings of the Scaffold, so they are composed
    // after it and drawn over the whole screen, top bar included.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                GameTopBar(
                    onHowToPlayClick = { showHowToPlay = true },
                    onStatsClick = onStatsClick,
                    onSettingsClick = onSettingsClick
                )
            },
            containerColor = MaterialTheme.colorScheme.background
        ) { paddingValues ->
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // padding(paddingValues) comes before background, so the gradient starts below the
                // top bar. The second padding comes after it, so the gradient also fills the 16dp
                // and 6dp margins.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .background(backgroundBrush)
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both halves have weight 1f, so they split the width left after padding and
                    // spacing. For example, 800dp gives 800 - 32 - 16 = 752, which is 376dp each.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .widthIn(max = 380.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The board receives errorMessage as well as the state. The same
                            // message also goes to the ErrorNotification popup below.
                            GameBoard(
                                gameState = gameState,
                                currentWord = currentWord,
                                modifier = Modifier.fillMaxSize(),
                                errorMessage = errorMessage
                            )
                        }
                    }

                    // In landscape, the right-hand column holds the status row, mode chips and
                    // keyboard, centered vertically next to the board.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .widthIn(max = 380.dp)
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The per-round score comes from gameState, while the running total comes
                        // from the stats flow. Both layouts pass the same five values.
                        GameStatusRow(
                            currentScore = gameState.currentScore,
                            totalScore = stats.points,
                            currentRow = gameState.currentRow,
                            gameMode = gameMode,
                            timeRemaining = timeRemaining
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Chip taps go through requestModeChange, never straight to the view
                        // model, so a mode switch always passes through the confirmation dialog.
                        ModeSelector(
                            selectedMode = gameMode,
                            onModeSelected = { requestModeChange(it) }
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        // Letter, enter and backspace taps are forwarded unchanged to the view
                        // model. letterStates and the language from the settings view model are
                        // passed in for the keyboard to render.
                        Keyboard(
                            onKeyPress = { viewModel.onLetterInput(it) },
                            onEnter = { viewModel.onEnterPressed() },
                            onBackspace = { viewModel.onBackspace() },
                            letterStates = letterStates,
                            modifier = Modifier.fillMaxWidth(),
                            language = currentLanguage
                        )
                    }
                }
            } else {
                // In portrait, the layout stacks status and mode chips at the top, the board in
                // the middle and the keyboard at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .background(backgroundBrush)
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Groups the status row and mode chips so they keep a fixed width together
                    // above the board.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .widthIn(max = 380.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        GameStatusRow(
                            currentScore = gameState.currentScore,
                            totalScore = stats.points,
                            currentRow = gameState.currentRow,
                            gameMode = gameMode,
                            timeRemaining = timeRemaining
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        ModeSelector(
                            selectedMode = gameMode,
                            onModeSelected = { requestModeChange(it) }
                        )
                    }

                    // weight(1f) is measured after the unweighted children (the header column,
                    // spacer and keyboard), so the board gets whatever height is left between
                    // them.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .widthIn(max = 380.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        GameBoard(
                            gameState = gameState,
                            currentWord = currentWord,
                            modifier = Modifier.fillMaxWidth(),
                            errorMessage = errorMessage
                        )
                    }

                    Spacer(modifier = Modifier.height(6.dp))
                    // The 6dp bottom padding is applied inside the keyboard's modifier, so it adds
                    // to the keyboard's measured height and reduces the height left for the board.
                    Keyboard(
                        onKeyPress = { viewModel.onLetterInput(it) },
                        onEnter = { viewModel.onEnterPressed() },
                        onBackspace = { viewModel.onBackspace() },
                        letterStates = letterStates,
                        modifier = Modifier
                            .fillMaxWidth()
                            .widthIn(max = 380.dp)
                            .padding(bottom = 6.dp),
                        language = currentLanguage
                    )
                }
            }
        }
        
        // How-to-play is a pure local toggle. Its dismiss callback is the only way to clear the
        // flag.
        if (showHowToPlay) {
            HowToPlayDialog(
                onDismiss = { showHowToPlay = false }
            )
        }

        // The delegated var is copied into a local val so the null check can smart-cast it for the
        // dialog call.
        val targetMode = modeSwitchTarget
        if (targetMode != null) {
            // On confirm, the loading flag is set before the ad is requested. When the ad arrives,
            // it is shown only if the context casts to an Activity, and its reward callback runs
            // applyPendingModeChange. If the cast gives null, only the loading flag is cleared,
            // and the dialog stays open with its target.
            ModeSwitchConfirmationDialog(
                targetMode = targetMode,
                willCountAsLoss = viewModel.switchCountsCurrentAsLoss,
                isLoading = isModeSwitchAdLoading,
                onDismiss = {
                    if (!isModeSwitchAdLoading) {
                        // Clearing the target closes the dialog. The check above makes Cancel and
                        // dismiss requests do nothing while an ad is loading or showing.
                        modeSwitchTarget = null
                    }
                },
                onConfirm = {
                    isModeSwitchAdLoading = true
                    loadModeSwitchAd { rewardedAd ->
                        (context as? Activity)?.let { activity ->
                            rewardedAd.show(activity) { applyPendingModeChange() }
                        } ?: run { isModeSwitchAdLoading = false }
                    }
                }
            )
        }
        
        // The time bonus and error popups are not composed while a mode switch is pending, so they
        // do not appear during the confirmation dialog.
        if (targetMode == null) {
            TimeBonusNotification(lastTimeBonus = lastTimeBonus)
            ErrorNotification(errorMessage = errorMessage)
        }
        
        // Game Over Dialog
        if (showGameOverDialog) {
            // The win flag comes from the snapshot taken when the game ended, while the word and
            // points are read live from gameState and stats. Dismissing only hides the dialog;
            // "new game" hides it and then asks the view model to start a new game.
            GameOverDialog(
                isWon = gameOverIsWon,
                targetWord = gameState.targetWord,
                score = gameState.lastGamePoints,
                totalPoints = stats.points,
                loseStreak = stats.currentLoseStreak,
                onDismiss = { 
                    showGameOverDialog = false
                },
                onNewGame = {
                    showGameOverDialog = false
                    viewModel.startNewGame()
                }
            )
        }
    }
}

@Composable
private fun ErrorNotification(errorMessage: String?) {
    // Popup offsets are IntOffset pixels, not dp, so the 92 offset below the top center sits at a
    // different visual distance on screens with different densities.
    Popup(
        alignment = Alignment.TopCenter,
        offset = IntOffset(x = 0, y = 92)
    ) {
        ErrorMessage(
            message = errorMessage,
            modifier = Modifier.widthIn(min = 220.dp, max = 340.dp)
        )
    }
}

@Composable
private fun GameStatusRow(
    currentScore: Int,
    totalScore: Int,
    currentRow: Int,
    gameMode: GameMode,
    timeRemaining: Int
) {
    // The clip comes before the background, so the fill takes the rounded shape. The border is
    // drawn on the same 8dp shape, and the padding sits inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.82f))
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.45f),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 8.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // currentRow is zero-based, so it is shown plus one and capped at 6. Row 2 reads "3/6",
        // and row 6, after a sixth guess, still reads "6/6".
        StatusPill(
            label = "Try",
            value = "${(currentRow + 1).coerceAtMost(6)}/6",
            modifier = Modifier.weight(1f)
        )
        StatusPill(
            label = "Worth",
            value = currentScore.toString(),
            modifier = Modifier.weight(1f)
        )
        // The third slot shows the countdown only in TIMED mode. In every other mode it shows the
        // total points from stats.
        if (gameMode == GameMode.TIMED) {
            StatusPill(
                label = "Time",
                value = formatTime(timeRemaining),
                modifier = Modifier.weight(1f)
            )
        } else {
            StatusPill(
                label = "Points",
                value = totalScore.toString(),
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
private fun ModeSelector(
    selectedMode: GameMode,
    onModeSelected: (GameMode) -> Unit
) {
    // The two chips share the row equally through weight(1f), with 8dp between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A chip reports its own mode even when it is already selected. requestModeChange filters
        // that case out.
        ModeChip(
            label = "Classic",
            selected = selectedMode == GameMode.CLASSIC,
            onClick = { onModeSelected(GameMode.CLASSIC) },
            modifier = Modifier.weight(1f)
        )
        ModeChip(
            label = "Timed",
            selected = selectedMode == GameMode.TIMED,
            onClick = { onModeSelected(GameMode.TIMED) },
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun ModeChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The selected chip uses the primary container colors, and the other uses the surface variant
    // colors, so the chip's color shows which mode is active.
    val colors = ButtonDefaults.buttonColors(
        containerColor = if (selected) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.surfaceVariant
        },
        contentColor = if (selected) {
            MaterialTheme.colorScheme.onPrimaryContainer
        } else {
            MaterialTheme.colorScheme.onSurfaceVariant
        }
    )

    Button(
        onClick = onClick,
        modifier = modifier,
        colors = colors
    ) {
        Text(
            text = label,
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun ModeSwitchConfirmationDialog(
    targetMode: GameMode,
    willCountAsLoss: Boolean,
    isLoading: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // onDismissRequest is checked against isLoading here, and so is the caller's own callback, so
    // the dialog cannot be dismissed while an ad is in progress.
    Dialog(
        onDismissRequest = {
            if (!isLoading) {
                onDismiss()
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = !isLoading,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The full-screen Box draws a 68% scrim and centers the card, with 20dp kept clear at the
        // edges.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.68f))
                .padding(20.dp),
            contentAlignment = Alignment.Center
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .widthIn(max = 420.dp),
                shape = RoundedCornerShape(18.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(22.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    Text(
                        text = "Watch an ad to switch modes",
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.ExtraBold,
                        color = MaterialTheme.colorScheme.onSurface
                    )

                    Text(
                        text = "Switch to ${targetMode.displayName()} to apply new rules immediately. Your existing stats stay the same.",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )

                    // The loss warning appears only when the view model reports that switching
                    // would record the current round as a loss.
                    if (willCountAsLoss) {
                        Text(
                            text = "The current unfinished round will be recorded as a loss and your loss streak will increase. This change applies immediately but does not reset the timer.",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.error,
                            lineHeight = 18.sp
                        )
                    }
                    
                    Text(
                        text = "Note: Watching the ad is required to change the game mode.",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        lineHeight = 14.sp
                    )
                    
                    // Both buttons are disabled while loading, so a second tap cannot start
                    // another ad request before the first one finishes.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Button(
                            onClick = onDismiss,
                            modifier = Modifier.weight(1f),
                            enabled = !isLoading,
                            colors = ButtonDefaults.outlinedButtonColors()
                        ) {
                            Text("Cancel", fontWeight = FontWeight.Bold)
                        }
                        
                        Button(
                            onClick = onConfirm,
                            modifier = Modifier.weight(1f),
                            enabled = !isLoading,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.onPrimary
                            )
                        ) {
                            // While loading, a spinner in the primary button's content color
                            // replaces the "Watch Ad" label.
                            if (isLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    strokeWidth = 3.dp
                                )
                            } else {
                                Text(
                                    text = "Watch Ad",
                                    fontWeight = FontWeight.ExtraBold
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The when covers every GameMode value without an else branch, so adding a new mode causes a
 * compile error here until it is given a name.
 */
internal fun GameMode.displayName(): String {
    return when (this) {
        GameMode.CLASSIC -> "Classic"
        GameMode.TIMED -> "Timed"
    }
}


@Composable
private fun TimeBonusNotification(lastTimeBonus: Int) {
    // Anchored to the top end and shifted 18 pixels left, at the same vertical offset as the error
    // popup.
    Popup(
        alignment = Alignment.TopEnd,
        offset = IntOffset(x = -18, y = 92)
    ) {
        // The bonus is shown only while lastTimeBonus is positive. The slide uses the content's
        // full width, so it enters from the right edge and leaves the same way.
        AnimatedVisibility(
            visible = lastTimeBonus > 0,
            enter = slideInHorizontally(initialOffsetX = { it }) + fadeIn(),
            exit = slideOutHorizontally(targetOffsetX = { it }) + fadeOut()
        ) {
            Text(
                text = "+${lastTimeBonus}s",
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
private fun StatusPill(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f))
            .padding(vertical = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Locale.ROOT makes the uppercase conversion independent of the device locale, so labels
        // such as "Time" do not change under locale-specific casing rules.
        Text(
            text = label.uppercase(Locale.ROOT),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
        // AnimatedContent compares value strings, so an animation runs only when the displayed
        // text actually changes, such as "2/6" becoming "3/6".
        AnimatedContent(
            targetState = value,
            label = "statusValue"
        ) { animatedValue ->
            Text(
                text = animatedValue,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Format seconds as minutes and two-digit seconds (M:SS)
 */
private fun formatTime(seconds: Int): String {
    // Integer division and remainder split the seconds; the remainder is then padded to two
    // digits. For example, 125 gives 2 and 5, which prints "2:05", and 59 prints "0:59".
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return "$minutes:${remainingSeconds.toString().padStart(2, '0')}"
}
