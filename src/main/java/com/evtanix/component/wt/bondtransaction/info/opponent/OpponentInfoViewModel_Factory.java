/*
 * Builds OpponentInfoViewModel instances from an Application provider. get takes the Application
 * and hands it to the static newInstance, which calls the constructor.
 */
package com.evtanix.component.wt.bondtransaction.info.opponent;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpponentInfoViewModel_Factory implements Factory<OpponentInfoViewModel> {
  private final Provider<Application> applicationProvider;

  public OpponentInfoViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OpponentInfoViewModel get() {
    // No caching, so every call yields a new view model built from a freshly fetched Application.
    return newInstance(applicationProvider.get());
  }

  public static OpponentInfoViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new OpponentInfoViewModel_Factory(applicationProvider);
  }

  /**
   * Callable directly when an Application is already available.
   */
  public static OpponentInfoViewModel newInstance(Application application) {
    return new OpponentInfoViewModel(application);
  }
}
