/*
 * Dagger factory that builds WtAccountManagerImpl around a LocalAccountStorage taken from the
 * injected provider. Unlike the module factories, it holds state (the provider), and each create
 * call makes a new factory instead of sharing one.
 */
package com.evtanix.component.wt.account;

import com.evtanix.component.wt.datastore.LocalAccountStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WtAccountManagerImpl_Factory implements Factory<WtAccountManagerImpl> {
  private final Provider<LocalAccountStorage> localAccountStorageProvider;

  public WtAccountManagerImpl_Factory(Provider<LocalAccountStorage> localAccountStorageProvider) {
    this.localAccountStorageProvider = localAccountStorageProvider;
  }

  @Override
  public WtAccountManagerImpl get() {
    // Each get makes a new manager and asks the provider again, so whether the storage is shared
    // depends on that provider's scope.
    return newInstance(localAccountStorageProvider.get());
  }

  public static WtAccountManagerImpl_Factory create(
      Provider<LocalAccountStorage> localAccountStorageProvider) {
    return new WtAccountManagerImpl_Factory(localAccountStorageProvider);
  }

  public static WtAccountManagerImpl newInstance(LocalAccountStorage localAccountStorage) {
    return new WtAccountManagerImpl(localAccountStorage);
  }
}
