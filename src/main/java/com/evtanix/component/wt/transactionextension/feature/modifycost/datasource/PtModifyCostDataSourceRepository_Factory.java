/*
 * Builds PtModifyCostDataSourceRepository objects around an IPtModifyCostDataSource taken from a
 * provider. Each get call asks the provider for a data source and wraps it in a new repository.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PtModifyCostDataSourceRepository_Factory implements Factory<PtModifyCostDataSourceRepository> {
  private final Provider<IPtModifyCostDataSource> dataSourceProvider;

  public PtModifyCostDataSourceRepository_Factory(
      Provider<IPtModifyCostDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * The data source is fetched right away, not lazily, so whatever object the provider binds to
   * this interface is built before the repository is.
   */
  @Override
  public PtModifyCostDataSourceRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static PtModifyCostDataSourceRepository_Factory create(
      Provider<IPtModifyCostDataSource> dataSourceProvider) {
    return new PtModifyCostDataSourceRepository_Factory(dataSourceProvider);
  }

  public static PtModifyCostDataSourceRepository newInstance(
      IPtModifyCostDataSource dataSource) {
    return new PtModifyCostDataSourceRepository(dataSource);
  }
}
