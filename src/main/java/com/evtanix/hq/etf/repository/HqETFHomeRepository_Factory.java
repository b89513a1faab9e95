/*
 * Builds HqETFHomeRepository instances for Dagger: the factory holds a provider of the data
 * source, and each get() call asks that provider for a data source and passes it to newInstance,
 * which calls the repository constructor.
 */
package com.evtanix.hq.etf.repository;

import com.evtanix.hq.etf.data.source.IHqETFDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HqETFHomeRepository_Factory implements Factory<HqETFHomeRepository> {
  private final Provider<IHqETFDataSource> dataSourceProvider;

  public HqETFHomeRepository_Factory(Provider<IHqETFDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public HqETFHomeRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static HqETFHomeRepository_Factory create(
      Provider<IHqETFDataSource> dataSourceProvider) {
    return new HqETFHomeRepository_Factory(dataSourceProvider);
  }

  public static HqETFHomeRepository newInstance(IHqETFDataSource dataSource) {
    return new HqETFHomeRepository(dataSource);
  }
}
