/*
 * Dagger factory for OEMQueryDataSourceRemote. create() wraps a CoroutineDispatcher provider, and
 * get() pulls a dispatcher from it and passes it to newInstance(), which can also be called
 * directly with a dispatcher.
 */
package com.evtanix.component.wt.afterhours.oem.source;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OEMQueryDataSourceRemote_Factory implements Factory<OEMQueryDataSourceRemote> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OEMQueryDataSourceRemote_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OEMQueryDataSourceRemote get() {
    // The provider is read on every call, and each call constructs a new data source.
    return newInstance(dispatcherProvider.get());
  }

  public static OEMQueryDataSourceRemote_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OEMQueryDataSourceRemote_Factory(dispatcherProvider);
  }

  public static OEMQueryDataSourceRemote newInstance(
      CoroutineDispatcher dispatcher) {
    return new OEMQueryDataSourceRemote(dispatcher);
  }
}
