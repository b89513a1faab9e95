/*
 * Builds OEMRequestSource objects around an IConnectionService taken from the held provider. This
 * source takes the connection service directly instead of a RequestCaller.
 */
package com.evtanix.component.wt.datasource.oem;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OEMRequestSource_Factory implements Factory<OEMRequestSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  public OEMRequestSource_Factory(Provider<IConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public OEMRequestSource get() {
    // Each call makes a new source. Its connection service is whatever the provider returns at
    // that moment.
    return newInstance(connectionServiceProvider.get());
  }

  public static OEMRequestSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider) {
    return new OEMRequestSource_Factory(connectionServiceProvider);
  }

  public static OEMRequestSource newInstance(IConnectionService connectionService) {
    return new OEMRequestSource(connectionService);
  }
}
