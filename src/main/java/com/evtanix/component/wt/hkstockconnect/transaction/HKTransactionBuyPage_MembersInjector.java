/*
 * Sets the factory field of an existing HKTransactionBuyPage to the ViewModelProvider.Factory
 * bound under the HKTransactionBuy qualifier. injectMembers reads the provider once per call.
 * HKTransactionBuyPage_Factory.get also calls the static injectFactory directly after
 * construction.
 */
package com.evtanix.component.wt.hkstockconnect.transaction;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.hkstockconnect.BaseTransactionBladeModule.HKTransactionBuy;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class HKTransactionBuyPage_MembersInjector implements MembersInjector<HKTransactionBuyPage> {
  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public HKTransactionBuyPage_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<HKTransactionBuyPage> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new HKTransactionBuyPage_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(HKTransactionBuyPage instance) {
    // Calling this again overwrites the field with whatever the provider returns now.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * A plain field write with no null check. The annotation string names the target field, which
   * must be reachable from this package.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.hkstockconnect.transaction.HKTransactionBuyPage.factory")
  @HKTransactionBuy
  public static void injectFactory(HKTransactionBuyPage instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
