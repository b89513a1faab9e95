/*
 * Injects the ViewModelProvider.Factory qualified by MarginTradeHomePage into a
 * DynamicMarginTradeHomePage. injectMembers gets a factory from the held provider and passes it to
 * the static injectFactory, which assigns the page's factory field directly and can be called on
 * its own.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.homepage.di.BladePageModule.MarginTradeHomePage;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicMarginTradeHomePage_MembersInjector implements MembersInjector<DynamicMarginTradeHomePage> {
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DynamicMarginTradeHomePage_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DynamicMarginTradeHomePage> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DynamicMarginTradeHomePage_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DynamicMarginTradeHomePage instance) {
    // A fresh provider lookup happens for each page injected.
    injectFactory(instance, viewModelFactoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.homepage.margintrade.dynamic.DynamicMarginTradeHomePage.factory")
  @MarginTradeHomePage
  public static void injectFactory(DynamicMarginTradeHomePage instance,
      ViewModelProvider.Factory factory) {
    // Direct assignment, so the field must stay visible to this package. Whatever value is passed,
    // null included, is stored unchanged.
    instance.factory = factory;
  }
}
