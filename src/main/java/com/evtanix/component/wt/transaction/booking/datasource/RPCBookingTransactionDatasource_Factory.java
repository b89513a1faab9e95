/*
 * Provides Dagger with RPCBookingTransactionDatasource objects that need the Android Application,
 * a connection service, an auth service and an appropriate service. The factory keeps one provider
 * per dependency. get() resolves all four in constructor order and passes them to newInstance,
 * which is also the way in for callers that already hold the objects.
 */
package com.evtanix.component.wt.transaction.booking.datasource;

import android.app.Application;

import com.evtanix.component.wt.appropriate.IAppropriateService;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCBookingTransactionDatasource_Factory
    implements Factory<RPCBookingTransactionDatasource> {
  private final Provider<Application> applicationProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  public RPCBookingTransactionDatasource_Factory(Provider<Application> applicationProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.appropriateServiceProvider = appropriateServiceProvider;
  }

  @Override
  public RPCBookingTransactionDatasource get() {
    // The argument order must match newInstance and the datasource constructor. All four parameter
    // types are distinct, so a swapped argument fails to compile instead of silently wiring the
    // wrong object.
    return newInstance(applicationProvider.get(), connectionServiceProvider.get(), authServiceProvider.get(), appropriateServiceProvider.get());
  }

  /**
   * Static builder that keeps the providers unresolved until get() is called.
   */
  public static RPCBookingTransactionDatasource_Factory create(
      Provider<Application> applicationProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider) {
    return new RPCBookingTransactionDatasource_Factory(applicationProvider, connectionServiceProvider, authServiceProvider, appropriateServiceProvider);
  }

  public static RPCBookingTransactionDatasource newInstance(Application application,
      IConnectionService connectionService, IWtAuthService authService,
      IAppropriateService appropriateService) {
    return new RPCBookingTransactionDatasource(application, connectionService, authService, appropriateService);
  }
}
