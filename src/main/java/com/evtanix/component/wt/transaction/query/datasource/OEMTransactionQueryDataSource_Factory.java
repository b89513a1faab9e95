/*
 * Creates OEMTransactionQueryDataSource objects on demand for Dagger from the same two inputs as
 * the BJS factory: a capital service and the Application, each read from its own provider when
 * get() runs and passed on through newInstance.
 */
package com.evtanix.component.wt.transaction.query.datasource;

import android.app.Application;

import com.evtanix.component.wt.capital.service.ICapitalService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OEMTransactionQueryDataSource_Factory implements Factory<OEMTransactionQueryDataSource> {
  private final Provider<ICapitalService> capitalServiceProvider;

  private final Provider<Application> contextProvider;

  public OEMTransactionQueryDataSource_Factory(
      Provider<ICapitalService> capitalServiceProvider, Provider<Application> contextProvider) {
    this.capitalServiceProvider = capitalServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OEMTransactionQueryDataSource get() {
    return newInstance(capitalServiceProvider.get(), contextProvider.get());
  }

  public static OEMTransactionQueryDataSource_Factory create(
      Provider<ICapitalService> capitalServiceProvider, Provider<Application> contextProvider) {
    return new OEMTransactionQueryDataSource_Factory(capitalServiceProvider, contextProvider);
  }

  /**
   * Static entry point that builds the data source from ready values, so code already holding the
   * two objects needs neither providers nor a factory instance.
   */
  public static OEMTransactionQueryDataSource newInstance(ICapitalService capitalService,
      Application context) {
    return new OEMTransactionQueryDataSource(capitalService, context);
  }
}
