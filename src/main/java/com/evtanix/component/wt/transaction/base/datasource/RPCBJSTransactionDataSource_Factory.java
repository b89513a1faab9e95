/*
 * Dagger factory for RPCBJSTransactionDataSource. It keeps providers for the connection, auth and
 * appropriate services and builds a new data source from all three on each get call. create and
 * the constructor only store the providers, so no service is requested until get runs.
 */
package com.evtanix.component.wt.transaction.base.datasource;

import com.evtanix.component.wt.appropriate.IAppropriateService;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCBJSTransactionDataSource_Factory implements Factory<RPCBJSTransactionDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  public RPCBJSTransactionDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.appropriateServiceProvider = appropriateServiceProvider;
  }

  @Override
  public RPCBJSTransactionDataSource get() {
    // The three providers are called in declaration order, connection then auth then appropriate,
    // on every call.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get(), appropriateServiceProvider.get());
  }

  public static RPCBJSTransactionDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider) {
    return new RPCBJSTransactionDataSource_Factory(connectionServiceProvider, authServiceProvider, appropriateServiceProvider);
  }

  /**
   * The constructor receives the three services in the same order the providers are held.
   */
  public static RPCBJSTransactionDataSource newInstance(IConnectionService connectionService,
      IWtAuthService authService, IAppropriateService appropriateService) {
    return new RPCBJSTransactionDataSource(connectionService, authService, appropriateService);
  }
}
