/*
 * A Dagger module that binds CoroutineDispatcher to Dispatchers.IO, so an injected unqualified
 * dispatcher is the IO pool.
 */
package com.evtanix.blade.android.internal.modules

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
internal object CoroutineDispatcherModule {
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
