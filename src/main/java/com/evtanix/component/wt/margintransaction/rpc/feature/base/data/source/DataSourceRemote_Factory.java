/*
 * Builds DataSourceRemote objects for injection from five dependencies: an IConnectionService, an
 * IWtAuthService, an IAppropriateService, the Application and a DynamicCollateralRollService. The
 * constructor and create() only keep the five providers. get() resolves each provider and hands
 * the results to newInstance, which passes them to the DataSourceRemote constructor in the same
 * order.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source;

import android.app.Application;

import com.evtanix.component.wt.appropriate.IAppropriateService;
import com.evtanix.component.wt.margintransaction.collateral.interfaces.DynamicCollateralRollService;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSourceRemote_Factory implements Factory<DataSourceRemote> {
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<DynamicCollateralRollService> dynamicCollateralRollServiceProvider;

  /**
   * Holds providers rather than resolved objects, so each dependency is fetched only when get()
   * runs.
   */
  public DataSourceRemote_Factory(Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<Application> applicationProvider,
      Provider<DynamicCollateralRollService> dynamicCollateralRollServiceProvider) {
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.appropriateServiceProvider = appropriateServiceProvider;
    this.applicationProvider = applicationProvider;
    this.dynamicCollateralRollServiceProvider = dynamicCollateralRollServiceProvider;
  }

  @Override
  public DataSourceRemote get() {
    // A new DataSourceRemote is built on every call. Java evaluates arguments left to right, so
    // the connection service is requested first and the dynamic collateral roll service last.
    return newInstance(connectionServiceProvider.get(), authServiceProvider.get(), appropriateServiceProvider.get(), applicationProvider.get(), dynamicCollateralRollServiceProvider.get());
  }

  /**
   * Static entry point that takes its parameters in the same order as the constructor and resolves
   * nothing itself.
   */
  public static DataSourceRemote_Factory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<Application> applicationProvider,
      Provider<DynamicCollateralRollService> dynamicCollateralRollServiceProvider) {
    return new DataSourceRemote_Factory(connectionServiceProvider, authServiceProvider, appropriateServiceProvider, applicationProvider, dynamicCollateralRollServiceProvider);
  }

  /**
   * Passes the five arguments through unchanged and in the order received, for callers that
   * already hold resolved dependencies.
   */
  public static DataSourceRemote newInstance(IConnectionService connectionService,
      IWtAuthService authService, IAppropriateService appropriateService, Application application,
      DynamicCollateralRollService dynamicCollateralRollService) {
    return new DataSourceRemote(connectionService, authService, appropriateService, application, dynamicCollateralRollService);
  }
}
