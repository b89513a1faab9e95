/*
 * Creates OEMBookingTransactionDataSource objects for Dagger from a legacy service and an
 * appropriate-service provider.
 */
package com.evtanix.component.wt.transaction.booking.datasource;

import com.evtanix.component.wt.IWtLegacyService;
import com.evtanix.component.wt.appropriate.IAppropriateService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OEMBookingTransactionDataSource_Factory implements Factory<OEMBookingTransactionDataSource> {
  private final Provider<IWtLegacyService> wtLegacyServiceProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  public OEMBookingTransactionDataSource_Factory(Provider<IWtLegacyService> wtLegacyServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider) {
    this.wtLegacyServiceProvider = wtLegacyServiceProvider;
    this.appropriateServiceProvider = appropriateServiceProvider;
  }

  @Override
  public OEMBookingTransactionDataSource get() {
    // Unlike the proxy factory, this resolves both services at once on each get(), so any failure
    // in building them shows up here rather than on first use.
    return newInstance(wtLegacyServiceProvider.get(), appropriateServiceProvider.get());
  }

  /**
   * create() only stores the providers, and nothing is resolved until get() runs, so the factory
   * can exist before either service has been built.
   */
  public static OEMBookingTransactionDataSource_Factory create(
      Provider<IWtLegacyService> wtLegacyServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider) {
    return new OEMBookingTransactionDataSource_Factory(wtLegacyServiceProvider, appropriateServiceProvider);
  }

  public static OEMBookingTransactionDataSource newInstance(IWtLegacyService wtLegacyService,
      IAppropriateService appropriateService) {
    return new OEMBookingTransactionDataSource(wtLegacyService, appropriateService);
  }
}
