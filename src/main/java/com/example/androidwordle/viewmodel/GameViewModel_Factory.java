/*
 * Builds GameViewModel instances from three repository providers. The providers are stored at
 * construction, and each get() pulls one word, stats and settings repository and passes them in
 * that order to newInstance, which calls the constructor.
 */
package com.example.androidwordle.viewmodel;

import com.example.androidwordle.data.SettingsRepository;
import com.example.androidwordle.data.StatsRepository;
import com.example.androidwordle.data.WordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameViewModel_Factory implements Factory<GameViewModel> {
  private final Provider<WordRepository> wordRepositoryProvider;

  private final Provider<StatsRepository> statsRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public GameViewModel_Factory(Provider<WordRepository> wordRepositoryProvider,
      Provider<StatsRepository> statsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.statsRepositoryProvider = statsRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GameViewModel get() {
    // Each call reads all three providers again, so whether repositories are shared between view
    // models depends on how those providers are scoped, not on this factory.
    return newInstance(wordRepositoryProvider.get(), statsRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static GameViewModel_Factory create(Provider<WordRepository> wordRepositoryProvider,
      Provider<StatsRepository> statsRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new GameViewModel_Factory(wordRepositoryProvider, statsRepositoryProvider, settingsRepositoryProvider);
  }

  public static GameViewModel newInstance(WordRepository wordRepository,
      StatsRepository statsRepository, SettingsRepository settingsRepository) {
    // Argument order must match the GameViewModel constructor, and callers that already hold
    // repositories can use this method without any providers.
    return new GameViewModel(wordRepository, statsRepository, settingsRepository);
  }
}
