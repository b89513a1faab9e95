/*
 * Builds a BehaviorDeclareOEMDataSource for Dagger from a connection service and the Application
 * context. get() resolves both providers right away and passes the results to newInstance(), which
 * calls the constructor.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.behavdeclare;

import android.app.Application;

import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BehaviorDeclareOEMDataSource_Factory implements Factory<BehaviorDeclareOEMDataSource> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<Application> contextProvider;

  public BehaviorDeclareOEMDataSource_Factory(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<Application> contextProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BehaviorDeclareOEMDataSource get() {
    // The providers are read eagerly on each call, unlike the repository factories that wrap
    // theirs in Lazy. Each data source gets whatever instances the providers return at that
    // moment.
    return newInstance(connectionServiceProvider.get(), contextProvider.get());
  }

  public static BehaviorDeclareOEMDataSource_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<Application> contextProvider) {
    return new BehaviorDeclareOEMDataSource_Factory(connectionServiceProvider, contextProvider);
  }

  public static BehaviorDeclareOEMDataSource newInstance(IConnectionService connectionService,
      Application context) {
    return new BehaviorDeclareOEMDataSource(connectionService, context);
  }
}
