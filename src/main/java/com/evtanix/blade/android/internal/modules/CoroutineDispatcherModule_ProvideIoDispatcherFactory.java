/*
 * A Dagger Factory that hands out CoroutineDispatcherModule's IO dispatcher. get and the static
 * provideIoDispatcher both ask the module on every call, and a null from the module fails in
 * Preconditions. create returns one shared factory, which the nested holder class creates the
 * first time it is accessed.
 */
package com.evtanix.blade.android.internal.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory of the UI container's IO dispatcher (CoroutineDispatcherModule.provideIoDispatcher).
 */
public final class CoroutineDispatcherModule_ProvideIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static CoroutineDispatcherModule_ProvideIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.provideIoDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvideIoDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvideIoDispatcherFactory();
  }
}
