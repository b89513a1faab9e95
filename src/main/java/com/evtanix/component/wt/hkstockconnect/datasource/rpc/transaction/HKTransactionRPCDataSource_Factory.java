/*
 * Builds HKTransactionRPCDataSource objects for Dagger from providers of an Android Context, the
 * connection service and the auth service. create stores the three providers, and get resolves
 * them in that order. newInstance then passes them to the constructor, so each get returns a new
 * data source.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction;

import android.content.Context;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HKTransactionRPCDataSource_Factory implements Factory<HKTransactionRPCDataSource> {
  /**
   * Typed as Context rather than Application, so the data source receives whatever the Context
   * binding supplies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public HKTransactionRPCDataSource_Factory(Provider<Context> contextProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.contextProvider = contextProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public HKTransactionRPCDataSource get() {
    return newInstance(contextProvider.get(), connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static HKTransactionRPCDataSource_Factory create(Provider<Context> contextProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new HKTransactionRPCDataSource_Factory(contextProvider, connectionServiceProvider, authServiceProvider);
  }

  /**
   * Direct construction path used by get, which any caller may also use with its own dependencies.
   */
  public static HKTransactionRPCDataSource newInstance(Context context,
      IConnectionService connectionService, IWtAuthService authService) {
    return new HKTransactionRPCDataSource(context, connectionService, authService);
  }
}
