/*
 * Builds HXSelfStockCombineViewModel objects for Dagger. The factory holds an Application
 * provider, and create() is the static way to wrap a provider in a new factory.
 */
package com.evtanix.android.component.selfstock.hy.combine;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HXSelfStockCombineViewModel_Factory implements Factory<HXSelfStockCombineViewModel> {
  private final Provider<Application> applicationProvider;

  public HXSelfStockCombineViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HXSelfStockCombineViewModel get() {
    // Asks the provider for an Application on every call and hands it to newInstance, which always
    // calls the constructor, so each get() returns a new view model and never a cached one.
    return newInstance(applicationProvider.get());
  }

  public static HXSelfStockCombineViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new HXSelfStockCombineViewModel_Factory(applicationProvider);
  }

  public static HXSelfStockCombineViewModel newInstance(Application application) {
    return new HXSelfStockCombineViewModel(application);
  }
}
