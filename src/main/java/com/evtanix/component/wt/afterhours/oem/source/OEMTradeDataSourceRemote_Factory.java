/*
 * Dagger factory for OEMTradeDataSourceRemote. create() stores a CoroutineDispatcher provider, and
 * get() takes a dispatcher from it and forwards it to newInstance(), which also works on its own
 * when a dispatcher is already at hand.
 */
package com.evtanix.component.wt.afterhours.oem.source;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OEMTradeDataSourceRemote_Factory implements Factory<OEMTradeDataSourceRemote> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OEMTradeDataSourceRemote_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OEMTradeDataSourceRemote get() {
    // Each call asks the provider again and builds a separate data source.
    return newInstance(dispatcherProvider.get());
  }

  public static OEMTradeDataSourceRemote_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OEMTradeDataSourceRemote_Factory(dispatcherProvider);
  }

  public static OEMTradeDataSourceRemote newInstance(
      CoroutineDispatcher dispatcher) {
    return new OEMTradeDataSourceRemote(dispatcher);
  }
}
