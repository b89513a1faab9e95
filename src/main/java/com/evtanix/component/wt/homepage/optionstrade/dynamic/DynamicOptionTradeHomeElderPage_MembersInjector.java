/*
 * Fills the factory field of DynamicOptionTradeHomeElderPage. injectMembers reads a
 * ViewModelProvider.Factory from the stored provider on every call and passes it to injectFactory,
 * which assigns the field directly. The OptionTradeHomePageElder qualifier on injectFactory names
 * which Factory binding the field takes.
 */
package com.evtanix.component.wt.homepage.optionstrade.dynamic;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.component.wt.homepage.di.BladePageModule.OptionTradeHomePageElder;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicOptionTradeHomeElderPage_MembersInjector implements MembersInjector<DynamicOptionTradeHomeElderPage> {
  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public DynamicOptionTradeHomeElderPage_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DynamicOptionTradeHomeElderPage> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new DynamicOptionTradeHomeElderPage_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DynamicOptionTradeHomeElderPage instance) {
    // The provider is read when injection runs, not when this injector is built, so each injected
    // page receives the value the binding yields at that moment.
    injectFactory(instance, factoryProvider.get());
  }

  @dagger.internal.InjectedFieldSignature("com.evtanix.component.wt.homepage.optionstrade.dynamic.DynamicOptionTradeHomeElderPage.factory")
  @OptionTradeHomePageElder
  public static void injectFactory(DynamicOptionTradeHomeElderPage instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
