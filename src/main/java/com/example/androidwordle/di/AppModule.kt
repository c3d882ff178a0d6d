package com.example.androidwordle.di

import android.content.Context
import com.example.androidwordle.data.WordRepository

/**
 * Called by AppModule_ProvideWordRepositoryFactory. It carries no Dagger annotations, so Dagger does
 * not generate that factory a second time.
 */
object AppModule {
    fun provideWordRepository(context: Context): WordRepository = WordRepository(context)
}
