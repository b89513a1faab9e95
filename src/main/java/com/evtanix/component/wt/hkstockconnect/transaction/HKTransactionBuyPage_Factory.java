/*
 * Builds HKTransactionBuyPage instances for Dagger. get() calls the no-argument constructor and
 * then sets the page's factory field through HKTransactionBuyPage_MembersInjector, so a page
 * returned here already holds its ViewModelProvider.Factory.
 */
package com.evtanix.component.wt.hkstockconnect.transaction;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HKTransactionBuyPage_Factory implements Factory<HKTransactionBuyPage> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public HKTransactionBuyPage_Factory(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HKTransactionBuyPage get() {
    HKTransactionBuyPage instance = newInstance();
    // Each get() reads the provider again, so whether pages share one factory depends on how that
    // provider is bound.
    HKTransactionBuyPage_MembersInjector.injectFactory(instance, factoryProvider.get());
    return instance;
  }

  public static HKTransactionBuyPage_Factory create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new HKTransactionBuyPage_Factory(factoryProvider);
  }

  public static HKTransactionBuyPage newInstance() {
    return new HKTransactionBuyPage();
  }
}
