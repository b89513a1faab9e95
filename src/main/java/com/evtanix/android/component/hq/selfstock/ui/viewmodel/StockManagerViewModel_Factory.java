/*
 * Builds StockManagerViewModel objects from an Application and an ISelfStockService. The instance
 * form pulls both values from its providers on each get, while the static newInstance takes values
 * the caller already holds.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel;

import android.app.Application;

import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockManagerViewModel_Factory implements Factory<StockManagerViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ISelfStockService> selfStockServiceProvider;

  public StockManagerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ISelfStockService> selfStockServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.selfStockServiceProvider = selfStockServiceProvider;
  }

  @Override
  public StockManagerViewModel get() {
    // Both providers are read again on every call, so each get builds a new view model rather than
    // reusing one.
    return newInstance(applicationProvider.get(), selfStockServiceProvider.get());
  }

  public static StockManagerViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ISelfStockService> selfStockServiceProvider) {
    return new StockManagerViewModel_Factory(applicationProvider, selfStockServiceProvider);
  }

  public static StockManagerViewModel newInstance(Application application,
      ISelfStockService selfStockService) {
    return new StockManagerViewModel(application, selfStockService);
  }
}
