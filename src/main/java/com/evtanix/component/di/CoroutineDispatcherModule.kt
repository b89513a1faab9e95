package com.evtanix.component.di

import dagger.Module
import dagger.Provides

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
object CoroutineDispatcherModule {

    /**
     * Qualifying annotation that can be used for an injected [CoroutineDispatcher].
     */
    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class AuthCoroutineDispatcher

    /**
     * Qualified with [AuthCoroutineDispatcher], so only injections carrying it receive this
     * Dispatchers.IO.
     */
    @Provides
    @AuthCoroutineDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

}
