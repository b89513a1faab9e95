/*
 * Dagger factory for HQRepository, which wraps one IHQDataSource. Each get call builds a new
 * repository.
 */
package com.evtanix.component.wt.transaction.base.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HQRepository_Factory implements Factory<HQRepository> {
  private final Provider<IHQDataSource> dataSourceProvider;

  public HQRepository_Factory(Provider<IHQDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public HQRepository get() {
    // The data source is whatever IHQDataSource binding the graph supplies; its provider is
    // queried on every call.
    return newInstance(dataSourceProvider.get());
  }

  public static HQRepository_Factory create(Provider<IHQDataSource> dataSourceProvider) {
    return new HQRepository_Factory(dataSourceProvider);
  }

  public static HQRepository newInstance(IHQDataSource dataSource) {
    return new HQRepository(dataSource);
  }
}
