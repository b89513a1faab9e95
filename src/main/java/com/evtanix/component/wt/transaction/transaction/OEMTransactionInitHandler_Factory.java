/*
 * Builds OEMTransactionInitHandler objects from two injected dependencies, the Application and an
 * IConnectionService. The factory holds a Provider for each and resolves both only when get()
 * runs, so it can be created before either value is available.
 */
package com.evtanix.component.wt.transaction.transaction;

import android.app.Application;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OEMTransactionInitHandler_Factory implements Factory<OEMTransactionInitHandler> {
  private final Provider<Application> applicationProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  public OEMTransactionInitHandler_Factory(Provider<Application> applicationProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public OEMTransactionInitHandler get() {
    // Both providers are queried on every call and passed in constructor order: application first,
    // then the connection service.
    return newInstance(applicationProvider.get(), connectionServiceProvider.get());
  }

  /**
   * Unlike the no-argument factories, this returns a new factory on each call.
   */
  public static OEMTransactionInitHandler_Factory create(
      Provider<Application> applicationProvider,
      Provider<IConnectionService> connectionServiceProvider) {
    return new OEMTransactionInitHandler_Factory(applicationProvider, connectionServiceProvider);
  }

  public static OEMTransactionInitHandler newInstance(Application application,
      IConnectionService connectionService) {
    return new OEMTransactionInitHandler(application, connectionService);
  }
}
