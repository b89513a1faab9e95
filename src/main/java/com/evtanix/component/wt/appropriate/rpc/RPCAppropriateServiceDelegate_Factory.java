/*
 * Supplies RPCAppropriateServiceDelegate instances to Dagger. The factory keeps two IDataSource
 * providers, and each get() pulls one value from each and passes them, in that order, to the
 * delegate's constructor through newInstance.
 */
package com.evtanix.component.wt.appropriate.rpc;

import com.evtanix.component.wt.appropriate.data.source.IDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCAppropriateServiceDelegate_Factory implements Factory<RPCAppropriateServiceDelegate> {
  private final Provider<IDataSource> dataSourceProvider;

  /**
   * Same type as dataSourceProvider, so only argument position tells the two apart; swapping them
   * in create still compiles but hands each source to the wrong constructor slot.
   */
  private final Provider<IDataSource> riskDataSourceProvider;

  public RPCAppropriateServiceDelegate_Factory(Provider<IDataSource> dataSourceProvider,
      Provider<IDataSource> riskDataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.riskDataSourceProvider = riskDataSourceProvider;
  }

  @Override
  public RPCAppropriateServiceDelegate get() {
    // The providers are asked again on every call, so whether delegates share data sources depends
    // on how those providers are scoped.
    return newInstance(dataSourceProvider.get(), riskDataSourceProvider.get());
  }

  public static RPCAppropriateServiceDelegate_Factory create(
      Provider<IDataSource> dataSourceProvider, Provider<IDataSource> riskDataSourceProvider) {
    return new RPCAppropriateServiceDelegate_Factory(dataSourceProvider, riskDataSourceProvider);
  }

  public static RPCAppropriateServiceDelegate newInstance(IDataSource dataSource,
      IDataSource riskDataSource) {
    return new RPCAppropriateServiceDelegate(dataSource, riskDataSource);
  }
}
