/*
 * Injects the ViewModelProvider.Factory qualified by MarginTradeHomePageElder into a
 * DynamicMarginTradeHomeElderPage. injectMembers takes a factory from the stored provider and
 * writes it into the page's factory field through the static injectFactory. injectFactory can also
 * be called directly when a factory is already in hand.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.homepage.di.BladePageModule.MarginTradeHomePageElder;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicMarginTradeHomeElderPage_MembersInjector implements MembersInjector<DynamicMarginTradeHomeElderPage> {
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DynamicMarginTradeHomeElderPage_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DynamicMarginTradeHomeElderPage> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DynamicMarginTradeHomeElderPage_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DynamicMarginTradeHomeElderPage instance) {
    // The provider is read on each injection, so every injected page gets whatever the provider
    // returns at that time.
    injectFactory(instance, viewModelFactoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.homepage.margintrade.dynamic.DynamicMarginTradeHomeElderPage.factory")
  @MarginTradeHomePageElder
  public static void injectFactory(DynamicMarginTradeHomeElderPage instance,
      ViewModelProvider.Factory factory) {
    // A plain field write, so the page's factory field must be reachable from this package. The
    // value is stored as given, null included.
    instance.factory = factory;
  }
}
