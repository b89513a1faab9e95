/*
 * Builds RzrqModifyCostDataSourceRepository objects, each around an IRzrqModifyCostDataSource from
 * the stored provider. create only keeps the provider, and every get call resolves the data source
 * and constructs a new repository.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.datasource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RzrqModifyCostDataSourceRepository_Factory implements Factory<RzrqModifyCostDataSourceRepository> {
  private final Provider<IRzrqModifyCostDataSource> dataSourceProvider;

  public RzrqModifyCostDataSourceRepository_Factory(
      Provider<IRzrqModifyCostDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * The data source is requested from the provider at once, so that object is built before the
   * repository is constructed.
   */
  @Override
  public RzrqModifyCostDataSourceRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static RzrqModifyCostDataSourceRepository_Factory create(
      Provider<IRzrqModifyCostDataSource> dataSourceProvider) {
    return new RzrqModifyCostDataSourceRepository_Factory(dataSourceProvider);
  }

  public static RzrqModifyCostDataSourceRepository newInstance(
      IRzrqModifyCostDataSource dataSource) {
    return new RzrqModifyCostDataSourceRepository(dataSource);
  }
}
