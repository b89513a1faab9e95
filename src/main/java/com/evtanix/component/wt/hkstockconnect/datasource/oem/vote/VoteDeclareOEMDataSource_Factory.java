/*
 * Builds VoteDeclareOEMDataSource objects for Dagger from a connection service provider. create
 * wraps the provider, and get resolves it and hands the service to newInstance.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.vote;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoteDeclareOEMDataSource_Factory implements Factory<VoteDeclareOEMDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  public VoteDeclareOEMDataSource_Factory(Provider<IConnectionService> connectionServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
  }

  @Override
  public VoteDeclareOEMDataSource get() {
    // The provider is read only here, on each get, and newInstance calls the constructor, so every
    // call yields a new data source.
    return newInstance(connectionServiceProvider.get());
  }

  public static VoteDeclareOEMDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider) {
    return new VoteDeclareOEMDataSource_Factory(connectionServiceProvider);
  }

  public static VoteDeclareOEMDataSource newInstance(IConnectionService connectionService) {
    return new VoteDeclareOEMDataSource(connectionService);
  }
}
