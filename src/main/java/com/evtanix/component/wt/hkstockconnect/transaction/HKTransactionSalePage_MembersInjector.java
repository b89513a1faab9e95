/*
 * Sets the factory field of an existing HKTransactionSalePage to the ViewModelProvider.Factory
 * bound under the HKTransactionSell qualifier. injectMembers reads the provider once per call.
 * HKTransactionSalePage_Factory.get also calls the static injectFactory directly after
 * construction.
 */
package com.evtanix.component.wt.hkstockconnect.transaction;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.hkstockconnect.BaseTransactionBladeModule.HKTransactionSell;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class HKTransactionSalePage_MembersInjector implements MembersInjector<HKTransactionSalePage> {
  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public HKTransactionSalePage_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<HKTransactionSalePage> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new HKTransactionSalePage_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(HKTransactionSalePage instance) {
    // Calling this again overwrites the field with the provider's current value.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * A plain field write with no null check. The annotation string names the target field, which
   * must be reachable from this package.
   */
  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.hkstockconnect.transaction.HKTransactionSalePage.factory")
  @HKTransactionSell
  public static void injectFactory(HKTransactionSalePage instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
