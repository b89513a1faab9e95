/*
 * Builds QueryOrderOEMDataSource objects for Dagger from a connection service provider and an
 * Application provider. create wraps the two providers without resolving them, get resolves them,
 * and newInstance constructs the data source.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.withdrawasl;

import android.app.Application;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueryOrderOEMDataSource_Factory implements Factory<QueryOrderOEMDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<Application> contextProvider;

  public QueryOrderOEMDataSource_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<Application> contextProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public QueryOrderOEMDataSource get() {
    return newInstance(connectionServiceProvider.get(), contextProvider.get());
  }

  public static QueryOrderOEMDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<Application> contextProvider) {
    return new QueryOrderOEMDataSource_Factory(connectionServiceProvider, contextProvider);
  }

  /**
   * Lets callers that already hold a connection service and an Application build the data source
   * directly, without going through the providers; each call constructs a new object.
   */
  public static QueryOrderOEMDataSource newInstance(IConnectionService connectionService,
      Application context) {
    return new QueryOrderOEMDataSource(connectionService, context);
  }
}
