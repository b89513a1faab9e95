/*
 * Builds HKTransactionSalePage instances for Dagger. get() calls the no-argument constructor and
 * then fills the page's factory field through HKTransactionSalePage_MembersInjector, so the
 * returned page already holds its ViewModelProvider.Factory.
 */
package com.evtanix.component.wt.hkstockconnect.transaction;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HKTransactionSalePage_Factory implements Factory<HKTransactionSalePage> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public HKTransactionSalePage_Factory(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HKTransactionSalePage get() {
    HKTransactionSalePage instance = newInstance();
    // The provider is read on every get(), so whether pages share one factory depends on how that
    // provider is bound.
    HKTransactionSalePage_MembersInjector.injectFactory(instance, factoryProvider.get());
    return instance;
  }

  public static HKTransactionSalePage_Factory create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new HKTransactionSalePage_Factory(factoryProvider);
  }

  public static HKTransactionSalePage newInstance() {
    return new HKTransactionSalePage();
  }
}
