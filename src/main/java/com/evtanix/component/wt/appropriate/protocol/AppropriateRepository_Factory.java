/*
 * Assembles AppropriateRepository from an IAppropriateService and two IDataSource values kept
 * apart as the OEM and RPC sources. The factory holds only providers and resolves all three on
 * every get call.
 */
package com.evtanix.component.wt.appropriate.protocol;

import com.evtanix.component.wt.appropriate.IAppropriateService;
import com.evtanix.component.wt.appropriate.data.source.IDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppropriateRepository_Factory implements Factory<AppropriateRepository> {
  private final Provider<IAppropriateService> appropriateServiceProvider;

  /**
   * Both data source providers have the type IDataSource, so only the argument position tells them
   * apart; swapping them would still compile and pass the wrong source.
   */
  private final Provider<IDataSource> oemDataSourceProvider;

  private final Provider<IDataSource> rpcDataSourceProvider;

  public AppropriateRepository_Factory(Provider<IAppropriateService> appropriateServiceProvider,
      Provider<IDataSource> oemDataSourceProvider, Provider<IDataSource> rpcDataSourceProvider) {
    this.appropriateServiceProvider = appropriateServiceProvider;
    this.oemDataSourceProvider = oemDataSourceProvider;
    this.rpcDataSourceProvider = rpcDataSourceProvider;
  }

  @Override
  public AppropriateRepository get() {
    // Providers are queried in argument order (service, then OEM source, then RPC source), and
    // each call yields a new repository.
    return newInstance(appropriateServiceProvider.get(), oemDataSourceProvider.get(), rpcDataSourceProvider.get());
  }

  public static AppropriateRepository_Factory create(
      Provider<IAppropriateService> appropriateServiceProvider,
      Provider<IDataSource> oemDataSourceProvider, Provider<IDataSource> rpcDataSourceProvider) {
    return new AppropriateRepository_Factory(appropriateServiceProvider, oemDataSourceProvider, rpcDataSourceProvider);
  }

  public static AppropriateRepository newInstance(IAppropriateService appropriateService,
      IDataSource oemDataSource, IDataSource rpcDataSource) {
    return new AppropriateRepository(appropriateService, oemDataSource, rpcDataSource);
  }
}
