/*
 * Builds GroupManagerViewModel objects for Dagger. get takes an Application and an
 * ISelfStockService from the two held providers and passes them to newInstance, which calls the
 * constructor directly.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel;

import android.app.Application;

import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupManagerViewModel_Factory implements Factory<GroupManagerViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ISelfStockService> selfStockServiceProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public GroupManagerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ISelfStockService> selfStockServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.selfStockServiceProvider = selfStockServiceProvider;
  }

  @Override
  public GroupManagerViewModel get() {
    // Both providers are queried on every call, and each call of get yields a new view model.
    return newInstance(applicationProvider.get(), selfStockServiceProvider.get());
  }

  public static GroupManagerViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ISelfStockService> selfStockServiceProvider) {
    return new GroupManagerViewModel_Factory(applicationProvider, selfStockServiceProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers.
   */
  public static GroupManagerViewModel newInstance(Application application,
      ISelfStockService selfStockService) {
    return new GroupManagerViewModel(application, selfStockService);
  }
}
