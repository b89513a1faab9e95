/*
 * Produces RPCBJSTransactionQueryDataSource objects for Dagger from three providers: connection
 * service, auth service and capital service. create() wraps the providers in a factory, get() asks
 * each provider once per call, and newInstance passes the three values to the constructor in that
 * same order. The factory holds no state beyond the three provider fields, so one factory can
 * serve any number of get() calls.
 */
package com.evtanix.component.wt.transaction.query.datasource;

import com.evtanix.component.wt.capital.service.ICapitalService;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCBJSTransactionQueryDataSource_Factory implements Factory<RPCBJSTransactionQueryDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<ICapitalService> capitalServiceProvider;

  public RPCBJSTransactionQueryDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider,
      Provider<ICapitalService> capitalServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.capitalServiceProvider = capitalServiceProvider;
  }

  @Override
  public RPCBJSTransactionQueryDataSource get() {
    // Providers are read left to right on each call, and nothing is cached here, so every get()
    // builds a new data source.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get(), capitalServiceProvider.get());
  }

  public static RPCBJSTransactionQueryDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider,
      Provider<ICapitalService> capitalServiceProvider) {
    return new RPCBJSTransactionQueryDataSource_Factory(connectionServiceProvider, authServiceProvider, capitalServiceProvider);
  }

  public static RPCBJSTransactionQueryDataSource newInstance(
      IConnectionService connectionService, IWtAuthService authService,
      ICapitalService capitalService) {
    return new RPCBJSTransactionQueryDataSource(connectionService, authService, capitalService);
  }
}
