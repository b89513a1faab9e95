/*
 * Builds HqETFDisclosurePage objects for injection. get creates a fresh page with the no-arg
 * constructor, then sets its factory field through HqETFDisclosurePage_MembersInjector, using a
 * factory taken from the provider at that moment.
 */
package com.evtanix.hq.etf.page;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HqETFDisclosurePage_Factory implements Factory<HqETFDisclosurePage> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public HqETFDisclosurePage_Factory(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HqETFDisclosurePage get() {
    HqETFDisclosurePage instance = newInstance();
    // Field injection happens after construction, so the page's constructor cannot see factory
    // yet.
    HqETFDisclosurePage_MembersInjector.injectFactory(instance, factoryProvider.get());
    return instance;
  }

  public static HqETFDisclosurePage_Factory create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new HqETFDisclosurePage_Factory(factoryProvider);
  }

  public static HqETFDisclosurePage newInstance() {
    return new HqETFDisclosurePage();
  }
}
