/*
 * Supplies DataSourceRemote objects to Dagger. The constructor and create() only store four
 * Providers, and nothing is fetched from them until get() runs. No dependency is therefore created
 * before a DataSourceRemote is actually requested. Each get() call resolves all four providers and
 * builds a new DataSourceRemote through newInstance.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source;

import android.app.Application;

import com.evtanix.component.wt.IWtLegacyService;
import com.evtanix.component.wt.appropriate.IAppropriateService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSourceRemote_Factory implements Factory<DataSourceRemote> {
  private final Provider<IWtLegacyService> wtLegacyServiceProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<Application> applicationProvider;

  public DataSourceRemote_Factory(Provider<IWtLegacyService> wtLegacyServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<Application> applicationProvider) {
    this.wtLegacyServiceProvider = wtLegacyServiceProvider;
    this.appropriateServiceProvider = appropriateServiceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DataSourceRemote get() {
    // The argument order here must match newInstance, which passes the values unchanged to the
    // DataSourceRemote constructor.
    return newInstance(wtLegacyServiceProvider.get(), appropriateServiceProvider.get(), connectionServiceProvider.get(), applicationProvider.get());
  }

  public static DataSourceRemote_Factory create(
      Provider<IWtLegacyService> wtLegacyServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<Application> applicationProvider) {
    return new DataSourceRemote_Factory(wtLegacyServiceProvider, appropriateServiceProvider, connectionServiceProvider, applicationProvider);
  }

  /**
   * Static path for callers that already hold resolved dependencies and want to skip the
   * Providers. get() delegates here, so construction lives in one place.
   */
  public static DataSourceRemote newInstance(IWtLegacyService wtLegacyService,
      IAppropriateService appropriateService, IConnectionService connectionService,
      Application application) {
    return new DataSourceRemote(wtLegacyService, appropriateService, connectionService, application);
  }
}
