/*
 * Builds HKStockConnectHomeRPCDataSource objects for Dagger from three providers: a coroutine
 * dispatcher, the connection service and the auth service. create stores the providers, and get
 * resolves all three and hands them to newInstance, which calls the constructor. Each get
 * therefore yields a new data source, and the dispatcher it receives is whatever its provider
 * returns at that moment.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.home;

import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HKStockConnectHomeRPCDataSource_Factory implements Factory<HKStockConnectHomeRPCDataSource> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  public HKStockConnectHomeRPCDataSource_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public HKStockConnectHomeRPCDataSource get() {
    // The resolution order is dispatcher, connection service, auth service, which matches the
    // parameter order of newInstance and of the constructor.
    return newInstance(coroutineDispatcherProvider.get(), connectionServiceProvider.get(), authServiceProvider.get());
  }

  public static HKStockConnectHomeRPCDataSource_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider) {
    return new HKStockConnectHomeRPCDataSource_Factory(coroutineDispatcherProvider, connectionServiceProvider, authServiceProvider);
  }

  /**
   * Static entry point for callers that already hold the three dependencies, skipping the
   * providers.
   */
  public static HKStockConnectHomeRPCDataSource newInstance(
      CoroutineDispatcher coroutineDispatcher, IConnectionService connectionService,
      IWtAuthService authService) {
    return new HKStockConnectHomeRPCDataSource(coroutineDispatcher, connectionService, authService);
  }
}
