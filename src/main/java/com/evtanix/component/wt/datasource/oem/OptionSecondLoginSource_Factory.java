/*
 * Produces OptionSecondLoginSource objects built from the IConnectionService the provider returns.
 * create() and newInstance() are static helpers for building the factory or the object.
 */
package com.evtanix.component.wt.datasource.oem;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionSecondLoginSource_Factory implements Factory<OptionSecondLoginSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  public OptionSecondLoginSource_Factory(Provider<IConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public OptionSecondLoginSource get() {
    // The connection service is fetched here, when an object is requested, not when the factory is
    // created.
    return newInstance(connectionServiceProvider.get());
  }

  public static OptionSecondLoginSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider) {
    return new OptionSecondLoginSource_Factory(connectionServiceProvider);
  }

  public static OptionSecondLoginSource newInstance(IConnectionService connectionService) {
    return new OptionSecondLoginSource(connectionService);
  }
}
