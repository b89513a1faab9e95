/*
 * Sets the factory field of a DynamicTradeHomePage to a ViewModelProvider.Factory taken from the
 * provider on each injectMembers call. The static injectFactory carries the TradeHomePage
 * qualifier, which selects the binding marked with it over any other factory binding.
 */
package com.evtanix.component.wt.homepage.trade.dynamic;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.homepage.di.BladePageModule.TradeHomePage;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicTradeHomePage_MembersInjector implements MembersInjector<DynamicTradeHomePage> {
  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public DynamicTradeHomePage_MembersInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DynamicTradeHomePage> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DynamicTradeHomePage_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DynamicTradeHomePage instance) {
    // get runs per injection, so every page receives whatever the provider returns at that call.
    injectFactory(instance, factoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.homepage.trade.dynamic.DynamicTradeHomePage.factory")
  @TradeHomePage
  public static void injectFactory(DynamicTradeHomePage instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
