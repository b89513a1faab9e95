/*
 * Sets the factory field of a DynamicTradeHomeElderPage to a ViewModelProvider.Factory taken from
 * the provider on each injectMembers call. The static injectFactory carries the TradeHomePageElder
 * qualifier, which ties the field to the binding marked with that qualifier.
 */
package com.evtanix.component.wt.homepage.trade.dynamic;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.homepage.di.BladePageModule.TradeHomePageElder;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicTradeHomeElderPage_MembersInjector implements MembersInjector<DynamicTradeHomeElderPage> {
  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public DynamicTradeHomeElderPage_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DynamicTradeHomeElderPage> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DynamicTradeHomeElderPage_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DynamicTradeHomeElderPage instance) {
    // get is called on every injection, so each page receives whatever the provider yields at that
    // moment, shared or new.
    injectFactory(instance, factoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.homepage.trade.dynamic.DynamicTradeHomeElderPage.factory")
  @TradeHomePageElder
  public static void injectFactory(DynamicTradeHomeElderPage instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
