/*
 * Creates RPCRepository instances by getting an IDataSource from its provider and passing it to
 * the RPCRepository constructor. create() wraps a provider in a factory, and newInstance() skips
 * the provider and constructs directly.
 */
package com.evtanix.component.wt.capital.rpc.data;

import com.evtanix.component.wt.capital.data.IDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RPCRepository_Factory implements Factory<RPCRepository> {
  private final Provider<IDataSource> dataSourceProvider;

  public RPCRepository_Factory(Provider<IDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RPCRepository get() {
    // Each call builds a new repository.
    return newInstance(dataSourceProvider.get());
  }

  public static RPCRepository_Factory create(Provider<IDataSource> dataSourceProvider) {
    return new RPCRepository_Factory(dataSourceProvider);
  }

  public static RPCRepository newInstance(IDataSource dataSource) {
    return new RPCRepository(dataSource);
  }
}
