/*
 * Runs a five-letter word-guessing game for a Compose UI. It holds the board, the typed word,
 * per-letter keyboard colours and the round flags as observable state. startNewGame loads a word
 * for the current language and resets that state. onLetterInput and onBackspace edit the typed
 * word, and onEnterPressed validates, scores and evaluates each guess. A win, a sixth miss,
 * timeout or handleGameLoss ends the round through finishGame, while a counted mode switch records
 * its loss directly; both reach updateStats. In timed mode a coroutine counts down once per
 * second, and letters newly placed correctly add seconds.
 */
package com.example.androidwordle.viewmodel

import android.util.Log

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.androidwordle.data.SettingsRepository
import com.example.androidwordle.data.StatsRepository
import com.example.androidwordle.data.WordRepository
import com.example.androidwordle.model.GameMode
import com.example.androidwordle.model.GameState
import com.example.androidwordle.model.Stats
import com.example.androidwordle.model.TileEvaluation
import com.example.androidwordle.model.TileState

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GameViewModel @Inject constructor(
    private val wordRepository: WordRepository,
    private val statsRepository: StatsRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Each public State is a read-only view of the private mutable value beside it, so only this
     * class writes game state.
     */
    private val _gameState = mutableStateOf(GameState())
    val gameState: State<GameState> = _gameState

    private val _currentWord = mutableStateOf("")
    val currentWord: State<String> = _currentWord

    /**
     * Best evaluation seen so far for each guessed letter. onEnterPressed merges with maxOf, which
     * keeps the value declared later in TileEvaluation.
     */
    private val _letterStates = mutableStateOf<Map<Char, TileEvaluation>>(emptyMap())
    val letterStates: State<Map<Char, TileEvaluation>> = _letterStates

    private val _isGameOver = mutableStateOf(false)
    val isGameOver: State<Boolean> = _isGameOver

    /**
     * True only between a successful start and the end of a round. A counted mode switch clears it
     * without setting isGameOver.
     */
    private val _isGameActive = mutableStateOf(false)
    val isGameActive: State<Boolean> = _isGameActive

    private val _isWon = mutableStateOf(false)
    val isWon: State<Boolean> = _isWon

    private val _errorMessage = mutableStateOf<String?>(null)
    val errorMessage: State<String?> = _errorMessage

    private val _gameMode = mutableStateOf(GameMode.CLASSIC)
    val gameMode: State<GameMode> = _gameMode

    /**
     * Seconds left in timed mode; startNewGame sets it to 0 in other modes.
     */
    private val _timeRemaining = mutableStateOf(0)
    val timeRemaining: State<Int> = _timeRemaining

    private val _lastTimeBonus = mutableStateOf(0)
    val lastTimeBonus: State<Int> = _lastTimeBonus

    val stats: StateFlow<Stats> = statsRepository.stats

    private var timerJob: Job? = null
    private var timeBonusJob: Job? = null
    /**
     * Letters already paid a time bonus this round, so each letter earns the bonus at most once
     * per round.
     */
    private var rewardedCorrectLetters = emptySet<Char>()

    companion object {
        private const val TAG = "Dordle"
        private const val MAX_TRIES = 6
        private const val WORD_LENGTH = 5
        private const val TIMED_START_SECONDS = 60
        private const val CORRECT_LETTER_BONUS_SECONDS = 5
    }

    /**
     * startNewGame catches failures inside its own coroutine; this try only guards the call that
     * launches it.
     */
    init {
        viewModelScope.launch {
            try {
                startNewGame()
            } catch (e: Exception) {
                Log.e(TAG, "Failed to initialize game", e)
            }
        }
    }

    fun startNewGame() {
        viewModelScope.launch {
            try {
                // Cancelling first stops a countdown from the previous round from ending the new
                // one. If loading throws, the earlier round's state is left as it was.
                timerJob?.cancel()
                val lang = settingsRepository.currentLanguageName()
                wordRepository.initialize(lang)
                val word = wordRepository.getRandomWord().uppercase()
                // currentScore starts as the win points for a first-attempt solve, shown as a
                // preview.
                _gameState.value = GameState(
                    targetWord = word,
                    currentScore = scoreForAttempt(1)
                )
                _currentWord.value = ""
                _letterStates.value = emptyMap()
                _isGameOver.value = false
                _isGameActive.value = true
                _isWon.value = false
                _errorMessage.value = null
                _lastTimeBonus.value = 0
                rewardedCorrectLetters = emptySet()

                if (_gameMode.value == GameMode.TIMED) {
                    _timeRemaining.value = TIMED_START_SECONDS
                    startTimer()
                } else {
                    _timeRemaining.value = 0
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error starting new game", e)
            }
        }
    }

    /**
     * Choosing the current mode does nothing. Otherwise a new game starts and the abandoned round
     * is not recorded.
     */
    fun setGameMode(mode: GameMode) {
        if (_gameMode.value == mode) return
        _gameMode.value = mode
        startNewGame()
    }

    /**
     * True while the current round was touched (letters typed or a guess submitted) and is not over
     * yet, so switching the mode now records it as a loss. The mode-switch dialog warns by it.
     */
    val switchCountsCurrentAsLoss: Boolean
        get() = (_currentWord.value.isNotEmpty() || _gameState.value.currentRow > 0) &&
            !_isGameOver.value

    /**
     * Switches the mode and starts a new game. If the current round was touched
     * (letters typed or a guess submitted) and is not over yet, it is recorded
     * as a loss first.
     */
    fun switchGameModeCountingCurrentAsLoss(mode: GameMode) {
        if (_gameMode.value == mode) return

        // Stopping the timer and clearing the active flag first means no countdown tick can finish
        // the abandoned round a second time.
        if (switchCountsCurrentAsLoss) {
            val targetWord = _gameState.value.targetWord
            // At least one attempt is recorded for the abandoned round.
            val attemptsUsed = _gameState.value.currentRow.coerceAtLeast(1)

            timerJob?.cancel()
            _isGameActive.value = false
            _isGameOver.value = false
            _isWon.value = false

            updateStats(won = false, attempts = attemptsUsed, word = targetWord)
        }

        _gameMode.value = mode
        startNewGame()
    }

    fun onLetterInput(letter: Char) {
        // Caps input at five letters and uppercases it to match the uppercased target word.
        if (_isGameActive.value && !_isGameOver.value && _currentWord.value.length < WORD_LENGTH) {
            _currentWord.value += letter.toString().uppercase()
            _errorMessage.value = null
        }
    }

    fun onBackspace() {
        if (_isGameActive.value && !_isGameOver.value && _currentWord.value.isNotEmpty()) {
            _currentWord.value = _currentWord.value.dropLast(1)
            _errorMessage.value = null
        }
    }

    fun onEnterPressed() {
        if (!_isGameActive.value || _isGameOver.value) return

        // Length is checked before the word list. A rejected guess sets only an error message and
        // uses no row.
        if (_currentWord.value.length != WORD_LENGTH) {
            _errorMessage.value = "Word must be $WORD_LENGTH letters"
            return
        }

        if (!wordRepository.isValidWord(_currentWord.value)) {
            _errorMessage.value = "Not in word list"
            return
        }

        val currentRow = _gameState.value.currentRow
        // Keeps updatedRows[currentRow] in range if the row count has already reached the limit.
        if (currentRow >= MAX_TRIES) return

        val guess = _currentWord.value
        val targetWord = _gameState.value.targetWord

        val evaluations = evaluateGuess(guess, targetWord)

        val updatedRows = _gameState.value.rows.toMutableList()
        // Anything not CORRECT or PRESENT, including INCORRECT, is drawn as ABSENT.
        updatedRows[currentRow] = guess.mapIndexed { index, char ->
            TileState(
                char = char,
                state = when (evaluations[index]) {
                    TileEvaluation.CORRECT -> TileState.State.CORRECT
                    TileEvaluation.PRESENT -> TileState.State.PRESENT
                    else -> TileState.State.ABSENT
                }
            )
        }

        val newCurrentRow = currentRow + 1
        val isCorrect = guess == targetWord
        // The bonus is applied before the round can end, so a winning guess in timed mode still
        // adds seconds.
        val timeBonusThisGuess = awardCorrectLetterTimeBonus(guess, evaluations)
        // Preview for the next attempt. A second wrong guess (row 1 to 2) previews attempt 3. A
        // correct guess shows points for the attempt just used, and a sixth miss shows loss points
        // for 6.
        val nextAttemptScore = when {
            isCorrect -> scoreForAttempt(newCurrentRow)
            newCurrentRow >= MAX_TRIES -> statsRepository.stats.value.pointsForGame(false, newCurrentRow)
            else -> scoreForAttempt(currentRow + 2)
        }

        // Push the row state and the next-attempt preview in a single update.
        _gameState.value = _gameState.value.copy(
            rows = updatedRows,
            currentRow = newCurrentRow,
            currentScore = nextAttemptScore
        )

        // Update letter states
        val newLetterStates = _letterStates.value.toMutableMap()
        guess.forEachIndexed { index, letter ->
            val currentState = newLetterStates[letter] ?: TileEvaluation.UNUSED
            val newState = evaluations[index]
            // A letter seen as PRESENT and later as CORRECT keeps whichever is declared later in
            // the enum, so it is never downgraded.
            newLetterStates[letter] = maxOf(currentState, newState)
        }
        _letterStates.value = newLetterStates

        // finishGame copies the game state, so it runs after the rows above are stored and
        // lastGamePoints joins the final board.
        if (isCorrect) {
            finishGame(true, newCurrentRow)
        } else if (newCurrentRow >= MAX_TRIES) {
            finishGame(false, newCurrentRow)
        }

        // Runs after finishGame, so a bonus earned on the final guess is still shown.
        showTimeBonus(timeBonusThisGuess)

        // Clear current word for next attempt
        _currentWord.value = ""
    }

    private fun showTimeBonus(seconds: Int) {
        // Cancelling the older hide job stops it from clearing a newer bonus before its 1.8
        // seconds are up.
        timeBonusJob?.cancel()
        _lastTimeBonus.value = seconds
        if (seconds > 0) {
            timeBonusJob = viewModelScope.launch {
                delay(1800L)
                _lastTimeBonus.value = 0
            }
        }
    }

    private fun startTimer() {
        timerJob = viewModelScope.launch {
            // Each tick rereads the time, so bonus seconds added during a delay extend the
            // countdown. Ending the round or leaving timed mode stops the loop.
            while (_isGameActive.value && _gameMode.value == GameMode.TIMED && _timeRemaining.value > 0) {
                delay(1000L)
                if (_isGameActive.value && _gameMode.value == GameMode.TIMED) {
                    val nextTime = (_timeRemaining.value - 1).coerceAtLeast(0)
                    _timeRemaining.value = nextTime
                }
            }

            // Only a countdown that reaches 0 while the round is still active and timed ends it.
            // The attempts recorded are the submitted rows, which may be 0.
            if (_isGameActive.value && _gameMode.value == GameMode.TIMED && _timeRemaining.value == 0) {
                _errorMessage.value = "Time is up"
                finishGame(false, _gameState.value.currentRow)
            }
        }
    }

    private fun awardCorrectLetterTimeBonus(guess: String, evaluations: List<TileEvaluation>): Int {
        if (_gameMode.value != GameMode.TIMED) return 0

        // Only positions marked CORRECT count, minus letters already rewarded. For example, A and
        // E placed correctly with A rewarded earlier gives {E}, so 5 seconds. toSet counts a
        // letter once even if it is correct in two positions.
        val firstTimeCorrectLetters = guess
            .filterIndexed { index, _ -> evaluations[index] == TileEvaluation.CORRECT }
            .filter { it !in rewardedCorrectLetters }
            .toSet()

        if (firstTimeCorrectLetters.isEmpty()) return 0

        rewardedCorrectLetters = rewardedCorrectLetters + firstTimeCorrectLetters
        val bonusSeconds = firstTimeCorrectLetters.size * CORRECT_LETTER_BONUS_SECONDS
        _timeRemaining.value += bonusSeconds
        return bonusSeconds
    }

    /**
     * Clamps to 1..6 before asking the stats for win points, so attempt 7 is scored as attempt 6.
     */
    private fun scoreForAttempt(attempt: Int): Int {
        return statsRepository.stats.value.pointsForGame(won = true, guesses = attempt.coerceIn(1, MAX_TRIES))
    }

    /**
     * Two passes handle repeated letters: exact matches first, then each remaining guess letter
     * takes the first unused matching target letter. For example, target APPLE and guess PAPER
     * give PRESENT, PRESENT, CORRECT, PRESENT, INCORRECT. The trace: the middle P matches, the
     * first P takes target index 1, A takes index 0, E takes index 4, and R finds nothing. Both
     * words must have at least WORD_LENGTH characters.
     */
    private fun evaluateGuess(guess: String, target: String): List<TileEvaluation> {
        val evaluations = MutableList(WORD_LENGTH) { TileEvaluation.INCORRECT }
        val targetChars = target.toCharArray()
        val guessChars = guess.toCharArray()

        // First pass: mark correct letters
        for (i in guessChars.indices) {
            if (guessChars[i] == targetChars[i]) {
                evaluations[i] = TileEvaluation.CORRECT
                // Different markers on each side mean a consumed target slot and a consumed guess
                // slot can never match each other in the second pass.
                targetChars[i] = '#'
                guessChars[i] = '*'
            }
        }

        // Second pass: mark present letters
        for (i in guessChars.indices) {
            if (guessChars[i] != '*') {
                val targetIndex = targetChars.indexOf(guessChars[i])
                if (targetIndex != -1) {
                    evaluations[i] = TileEvaluation.PRESENT
                    // Consuming the matched target letter keeps a letter that occurs once in the
                    // target from marking two guess tiles PRESENT.
                    targetChars[targetIndex] = '#'
                }
            }
        }

        return evaluations
    }

    /** Ends the round as a loss if it is still active. */
    fun handleGameLoss() {
        // Does nothing once the round has ended, so it cannot record a second result. The attempts
        // recorded are the submitted rows.
        if (_isGameActive.value) {
            finishGame(false, _gameState.value.currentRow)
        }
    }

    private fun finishGame(won: Boolean, attempts: Int) {
        timerJob?.cancel()
        val targetWord = _gameState.value.targetWord
        // Points come from the current stats snapshot, taken before this round's result is stored.
        val endScore = statsRepository.stats.value.pointsForGame(won, attempts)
        _gameState.value = _gameState.value.copy(lastGamePoints = endScore)
        _isWon.value = won
        _isGameOver.value = true
        _isGameActive.value = false
        updateStats(won, attempts, targetWord)
    }

    private fun updateStats(won: Boolean, attempts: Int, word: String) {
        // Runs asynchronously after the UI flags are set. A failure is only logged, so the
        // on-screen result stands even if the stats are not saved.
        viewModelScope.launch {
            try {
                statsRepository.updateStats(won, attempts, word)
            } catch (e: Exception) {
                Log.e(TAG, "Error updating stats", e)
            }
        }
    }
}
