/*
 * Dagger factory for OEMPTTransactionDataSource. It has the same shape as the OEMBJS factory:
 * providers for the legacy service and the appropriate service, queried on every get call to build
 * a new data source.
 */
package com.evtanix.component.wt.transaction.base.datasource;

import com.evtanix.component.wt.IWtLegacyService;
import com.evtanix.component.wt.appropriate.IAppropriateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OEMPTTransactionDataSource_Factory implements Factory<OEMPTTransactionDataSource> {
  private final Provider<IWtLegacyService> wtLegacyServiceProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  public OEMPTTransactionDataSource_Factory(Provider<IWtLegacyService> wtLegacyServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider) {
    this.wtLegacyServiceProvider = wtLegacyServiceProvider;
    this.appropriateServiceProvider = appropriateServiceProvider;
  }

  @Override
  public OEMPTTransactionDataSource get() {
    // Both services are requested again per call, so instance reuse depends on their bindings.
    return newInstance(wtLegacyServiceProvider.get(), appropriateServiceProvider.get());
  }

  public static OEMPTTransactionDataSource_Factory create(
      Provider<IWtLegacyService> wtLegacyServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider) {
    return new OEMPTTransactionDataSource_Factory(wtLegacyServiceProvider, appropriateServiceProvider);
  }

  /**
   * Direct constructor call, usable by the graph when both services are already on hand.
   */
  public static OEMPTTransactionDataSource newInstance(IWtLegacyService wtLegacyService,
      IAppropriateService appropriateService) {
    return new OEMPTTransactionDataSource(wtLegacyService, appropriateService);
  }
}
