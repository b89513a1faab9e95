/*
 * Dagger factory that builds LocalWtAccountTranser instances from a LocalAccountStorage provider;
 * get() asks the provider for a storage on each call and passes it to newInstance, so every call
 * returns a new LocalWtAccountTranser.
 */
package com.evtanix.component.wt.account.trans;

import com.evtanix.component.wt.datastore.LocalAccountStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalWtAccountTranser_Factory implements Factory<LocalWtAccountTranser> {
  private final Provider<LocalAccountStorage> localAccountStorageProvider;

  public LocalWtAccountTranser_Factory(
      Provider<LocalAccountStorage> localAccountStorageProvider) {
    this.localAccountStorageProvider = localAccountStorageProvider;
  }

  @Override
  public LocalWtAccountTranser get() {
    return newInstance(localAccountStorageProvider.get());
  }

  /**
   * Static creator used in place of the constructor; newInstance skips the provider entirely.
   */
  public static LocalWtAccountTranser_Factory create(
      Provider<LocalAccountStorage> localAccountStorageProvider) {
    return new LocalWtAccountTranser_Factory(localAccountStorageProvider);
  }

  public static LocalWtAccountTranser newInstance(LocalAccountStorage localAccountStorage) {
    return new LocalWtAccountTranser(localAccountStorage);
  }
}
