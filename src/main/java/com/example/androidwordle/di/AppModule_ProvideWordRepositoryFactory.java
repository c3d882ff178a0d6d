/*
 * Supplies a WordRepository to the dependency graph: get() asks the Context provider for a context
 * on every call and passes it to the static provideWordRepository, which delegates to AppModule.
 */
package com.example.androidwordle.di;

import android.content.Context;

import com.example.androidwordle.data.WordRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWordRepositoryFactory implements Factory<WordRepository> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideWordRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WordRepository get() {
    return provideWordRepository(contextProvider.get());
  }

  public static AppModule_ProvideWordRepositoryFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideWordRepositoryFactory(contextProvider);
  }

  public static WordRepository provideWordRepository(Context context) {
    // A null return from AppModule ends in a NullPointerException here, so get() never yields
    // null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWordRepository(context));
  }
}
