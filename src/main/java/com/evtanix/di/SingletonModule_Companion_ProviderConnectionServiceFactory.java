/*
 * Dagger factory for IConnectionService. get() and the static providerConnectionService() both
 * call the module's Companion object, and create() always returns the same lazily built factory
 * instance.
 */
package com.evtanix.di;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonModule_Companion_ProviderConnectionServiceFactory implements Factory<IConnectionService> {
  @Override
  public IConnectionService get() {
    return providerConnectionService();
  }

  public static SingletonModule_Companion_ProviderConnectionServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IConnectionService providerConnectionService() {
    // The provider method is reached through SingletonModule.Companion. If it returns null,
    // checkNotNullFromProvides throws here.
    return Preconditions.checkNotNullFromProvides(SingletonModule.Companion.providerConnectionService());
  }

  public static final class InstanceHolder {
    public static final SingletonModule_Companion_ProviderConnectionServiceFactory INSTANCE = new SingletonModule_Companion_ProviderConnectionServiceFactory();
  }
}
