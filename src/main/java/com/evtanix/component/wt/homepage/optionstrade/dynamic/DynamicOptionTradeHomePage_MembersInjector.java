/*
 * Sets the factory field on DynamicOptionTradeHomePage. injectMembers asks the provider for a
 * ViewModelProvider.Factory on each call and hands it to injectFactory, which writes the field.
 * The OptionTradeHomePage qualifier marks which Factory binding fills this field, keeping it apart
 * from the elder page's binding.
 */
package com.evtanix.component.wt.homepage.optionstrade.dynamic;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.homepage.di.BladePageModule.OptionTradeHomePage;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicOptionTradeHomePage_MembersInjector implements MembersInjector<DynamicOptionTradeHomePage> {
  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public DynamicOptionTradeHomePage_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DynamicOptionTradeHomePage> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DynamicOptionTradeHomePage_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DynamicOptionTradeHomePage instance) {
    // The provider is queried per injection, so injecting two pages makes two provider calls.
    injectFactory(instance, factoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.homepage.optionstrade.dynamic.DynamicOptionTradeHomePage.factory")
  @OptionTradeHomePage
  public static void injectFactory(DynamicOptionTradeHomePage instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
