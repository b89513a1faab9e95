/*
 * Builds HYSelfStockFundViewModel objects for Dagger. The factory keeps an Application provider,
 * and create() wraps a given provider in a new factory.
 */
package com.evtanix.android.component.selfstock.hy.fund;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HYSelfStockFundViewModel_Factory implements Factory<HYSelfStockFundViewModel> {
  private final Provider<Application> applicationProvider;

  public HYSelfStockFundViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HYSelfStockFundViewModel get() {
    // Gets an Application from the provider on each call and passes it to newInstance, which
    // always invokes the constructor, so every get() yields a new fund view model.
    return newInstance(applicationProvider.get());
  }

  public static HYSelfStockFundViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new HYSelfStockFundViewModel_Factory(applicationProvider);
  }

  public static HYSelfStockFundViewModel newInstance(Application application) {
    return new HYSelfStockFundViewModel(application);
  }
}
