/*
 * Builds SettingsViewModel instances. The word and settings repository providers are kept from
 * construction, and each get() pulls one of each and passes them to newInstance, which calls the
 * constructor.
 */
package com.example.androidwordle.viewmodel;

import com.example.androidwordle.data.SettingsRepository;
import com.example.androidwordle.data.WordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<WordRepository> wordRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SettingsViewModel_Factory(Provider<WordRepository> wordRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are queried on each call, so repository sharing follows their scoping rather than
    // anything held here.
    return newInstance(wordRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<WordRepository> wordRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SettingsViewModel_Factory(wordRepositoryProvider, settingsRepositoryProvider);
  }

  public static SettingsViewModel newInstance(WordRepository wordRepository,
      SettingsRepository settingsRepository) {
    // The word repository comes first, matching the SettingsViewModel constructor order.
    return new SettingsViewModel(wordRepository, settingsRepository);
  }
}
