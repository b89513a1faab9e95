/*
 * Builds VoteDeclareQueryOEMDataSource objects for Dagger from two providers, one for the
 * connection service and one for the Application used as context. create stores both providers,
 * and get resolves them and passes them to newInstance, which constructs the data source.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.vote;

import android.app.Application;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoteDeclareQueryOEMDataSource_Factory implements Factory<VoteDeclareQueryOEMDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<Application> contextProvider;

  public VoteDeclareQueryOEMDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<Application> contextProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VoteDeclareQueryOEMDataSource get() {
    // Both providers are resolved on every call, connection service first, and the results go to a
    // new data source in the constructor's parameter order.
    return newInstance(connectionServiceProvider.get(), contextProvider.get());
  }

  public static VoteDeclareQueryOEMDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<Application> contextProvider) {
    return new VoteDeclareQueryOEMDataSource_Factory(connectionServiceProvider, contextProvider);
  }

  public static VoteDeclareQueryOEMDataSource newInstance(IConnectionService connectionService,
      Application context) {
    return new VoteDeclareQueryOEMDataSource(connectionService, context);
  }
}
