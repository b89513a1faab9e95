/*
 * Supplies an IDataSource to the dependency graph through provideRPCDataSourceRemote on the
 * companion of MarginTransactionSingletonModule. get resolves five dependencies, the connection,
 * auth and appropriate services, the Application and a DynamicCollateralRollService, and passes
 * them in that order to the static method. That method forwards to the module and rejects a null
 * result. Nothing is stored between calls, so each get call asks the module again. The argument
 * order differs from the OEM factory, with the connection service first and the collateral roll
 * service last.
 */
package com.evtanix.component.wt.margintransaction.di;

import android.app.Application;

import com.evtanix.component.wt.appropriate.IAppropriateService;
import com.evtanix.component.wt.margintransaction.collateral.interfaces.DynamicCollateralRollService;
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataSource;
import com.evtanix.component.wtauth.IWtAuthService;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarginTransactionSingletonModule_Companion_ProvideRPCDataSourceRemoteFactory implements Factory<IDataSource> {
  // Providers are kept unresolved and are only called from get.
  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<IWtAuthService> authServiceProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  private final Provider<Application> applicationProvider;

  // The fifth dependency, which the OEM factory does not take.
  private final Provider<DynamicCollateralRollService> dynamicCollateralRollServiceProvider;

  public MarginTransactionSingletonModule_Companion_ProvideRPCDataSourceRemoteFactory(
      Provider<IConnectionService> connectionServiceProvider,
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

  // Resolves all five providers on every call and returns whatever the module builds; reuse of one
  // instance would have to come from the providers or module, not from this class.
  @Override
  public IDataSource get() {
    return provideRPCDataSourceRemote(connectionServiceProvider.get(), authServiceProvider.get(), appropriateServiceProvider.get(), applicationProvider.get(), dynamicCollateralRollServiceProvider.get());
  }

  // Only stores the providers; resolving them waits until get.
  public static MarginTransactionSingletonModule_Companion_ProvideRPCDataSourceRemoteFactory create(
      Provider<IConnectionService> connectionServiceProvider,
      Provider<IWtAuthService> authServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<Application> applicationProvider,
      Provider<DynamicCollateralRollService> dynamicCollateralRollServiceProvider) {
    return new MarginTransactionSingletonModule_Companion_ProvideRPCDataSourceRemoteFactory(connectionServiceProvider, authServiceProvider, appropriateServiceProvider, applicationProvider, dynamicCollateralRollServiceProvider);
  }

  // Parameter order must match the module method, connection service first and collateral roll
  // service last, since arguments are passed positionally.
  public static IDataSource provideRPCDataSourceRemote(IConnectionService connectionService,
      IWtAuthService authService, IAppropriateService appropriateService, Application application,
      DynamicCollateralRollService dynamicCollateralRollService) {
    // A null from the module method becomes a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(MarginTransactionSingletonModule.Companion.provideRPCDataSourceRemote(connectionService, authService, appropriateService, application, dynamicCollateralRollService));
  }
}
