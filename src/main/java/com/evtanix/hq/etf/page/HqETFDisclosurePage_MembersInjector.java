/*
 * Fills the factory field of an existing HqETFDisclosurePage. injectMembers takes a factory from
 * the provider and hands it to injectFactory, which HqETFDisclosurePage_Factory also calls
 * directly.
 */
package com.evtanix.hq.etf.page;

import androidx.lifecycle.ViewModelProvider;

import com.evtanix.hq.etf.di.ETFDisclosure;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HqETFDisclosurePage_MembersInjector implements MembersInjector<HqETFDisclosurePage> {
  public final Provider<ViewModelProvider.Factory> factoryProvider;

  public HqETFDisclosurePage_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<HqETFDisclosurePage> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new HqETFDisclosurePage_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(HqETFDisclosurePage instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * The ETFDisclosure qualifier selects which ViewModelProvider.Factory binding fills the field.
   * The assignment is direct, so the page's factory field must stay non-private.
   */
  @ETFDisclosure
  @dagger.internal.InjectedFieldSignature("com.evtanix.hq.etf.page.HqETFDisclosurePage.factory")
  public static void injectFactory(HqETFDisclosurePage instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
