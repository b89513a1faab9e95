/*
 * Dagger factory that builds a LocalWtAccountTransfer from a LocalAccountStorage. create wraps the
 * provider without resolving it. Each get() asks it for one storage and passes that to
 * newInstance, which calls the constructor, so every get() returns a new LocalWtAccountTransfer.
 */
package com.evtanix.component.wtauth;

import com.evtanix.component.wt.datastore.LocalAccountStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalWtAccountTransfer_Factory implements Factory<LocalWtAccountTransfer> {
  /**
   * Resolved only inside get(), never when the factory is constructed.
   */
  private final Provider<LocalAccountStorage> localAccountStorageProvider;

  public LocalWtAccountTransfer_Factory(
      Provider<LocalAccountStorage> localAccountStorageProvider) {
    this.localAccountStorageProvider = localAccountStorageProvider;
  }

  @Override
  public LocalWtAccountTransfer get() {
    return newInstance(localAccountStorageProvider.get());
  }

  public static LocalWtAccountTransfer_Factory create(
      Provider<LocalAccountStorage> localAccountStorageProvider) {
    return new LocalWtAccountTransfer_Factory(localAccountStorageProvider);
  }

  public static LocalWtAccountTransfer newInstance(LocalAccountStorage localAccountStorage) {
    return new LocalWtAccountTransfer(localAccountStorage);
  }
}
