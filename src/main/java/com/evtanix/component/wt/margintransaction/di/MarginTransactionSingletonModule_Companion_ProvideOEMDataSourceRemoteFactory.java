/*
 * Supplies an IDataSource to the dependency graph by delegating to a provides method on the
 * companion of MarginTransactionSingletonModule. get resolves four dependencies, the legacy
 * service, the appropriate service, the connection service and the Application, and passes them to
 * the static provideOEMDataSourceRemote. That method forwards to the module and rejects a null
 * result. The factory keeps no instance of its own, so each get call asks the module again.
 */
package com.evtanix.component.wt.margintransaction.di;

import android.app.Application;

import com.evtanix.component.wt.IWtLegacyService;
import com.evtanix.component.wt.appropriate.IAppropriateService;
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataSource;
import com.evtanix.lib.communication.IConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarginTransactionSingletonModule_Companion_ProvideOEMDataSourceRemoteFactory implements Factory<IDataSource> {
  // The four providers are stored unresolved; none is called until get runs.
  private final Provider<IWtLegacyService> wtLegacyServiceProvider;

  private final Provider<IAppropriateService> appropriateServiceProvider;

  private final Provider<IConnectionService> connectionServiceProvider;

  private final Provider<Application> applicationProvider;

  public MarginTransactionSingletonModule_Companion_ProvideOEMDataSourceRemoteFactory(
      Provider<IWtLegacyService> wtLegacyServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<Application> applicationProvider) {
    this.wtLegacyServiceProvider = wtLegacyServiceProvider;
    this.appropriateServiceProvider = appropriateServiceProvider;
    this.connectionServiceProvider = connectionServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  // Calls every provider in turn on each invocation, so any caching depends on the providers and
  // the module.
  @Override
  public IDataSource get() {
    return provideOEMDataSourceRemote(wtLegacyServiceProvider.get(), appropriateServiceProvider.get(), connectionServiceProvider.get(), applicationProvider.get());
  }

  // Static entry point that only wraps the given providers; it does not resolve them.
  public static MarginTransactionSingletonModule_Companion_ProvideOEMDataSourceRemoteFactory create(
      Provider<IWtLegacyService> wtLegacyServiceProvider,
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<IConnectionService> connectionServiceProvider,
      Provider<Application> applicationProvider) {
    return new MarginTransactionSingletonModule_Companion_ProvideOEMDataSourceRemoteFactory(wtLegacyServiceProvider, appropriateServiceProvider, connectionServiceProvider, applicationProvider);
  }

  // Lets callers that already hold the dependencies obtain the data source without going through
  // providers.
  public static IDataSource provideOEMDataSourceRemote(IWtLegacyService wtLegacyService,
      IAppropriateService appropriateService, IConnectionService connectionService,
      Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(MarginTransactionSingletonModule.Companion.provideOEMDataSourceRemote(wtLegacyService, appropriateService, connectionService, application));
  }
}
