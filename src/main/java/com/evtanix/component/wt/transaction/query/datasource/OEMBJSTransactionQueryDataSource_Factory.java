/*
 * Supplies OEMBJSTransactionQueryDataSource instances to Dagger: the factory keeps a provider for
 * the capital service and one for the Application, and each get() pulls one value from each and
 * hands both to newInstance, which runs the constructor.
 */
package com.evtanix.component.wt.transaction.query.datasource;

import android.app.Application;

import com.evtanix.component.wt.capital.service.ICapitalService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OEMBJSTransactionQueryDataSource_Factory implements Factory<OEMBJSTransactionQueryDataSource> {
  private final Provider<ICapitalService> capitalServiceProvider;

  private final Provider<Application> contextProvider;

  public OEMBJSTransactionQueryDataSource_Factory(
      Provider<ICapitalService> capitalServiceProvider, Provider<Application> contextProvider) {
    this.capitalServiceProvider = capitalServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OEMBJSTransactionQueryDataSource get() {
    // Both providers are asked on every call, capital service first, so whether repeated calls
    // share those objects is decided by the providers, not here.
    return newInstance(capitalServiceProvider.get(), contextProvider.get());
  }

  public static OEMBJSTransactionQueryDataSource_Factory create(
      Provider<ICapitalService> capitalServiceProvider, Provider<Application> contextProvider) {
    return new OEMBJSTransactionQueryDataSource_Factory(capitalServiceProvider, contextProvider);
  }

  public static OEMBJSTransactionQueryDataSource newInstance(ICapitalService capitalService,
      Application context) {
    return new OEMBJSTransactionQueryDataSource(capitalService, context);
  }
}
