/*
 * Dagger factory for OEMRepository that takes its IDataSource from a Provider. get asks the
 * provider again on each call and passes the result to newInstance, so whether repositories share
 * a data source depends on that provider. create builds a new factory each time.
 */
package com.evtanix.component.wt.capital.oem.data;

import com.evtanix.component.wt.capital.data.IDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OEMRepository_Factory implements Factory<OEMRepository> {
  private final Provider<IDataSource> dataSourceProvider;

  public OEMRepository_Factory(Provider<IDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public OEMRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static OEMRepository_Factory create(Provider<IDataSource> provider) {
    return new OEMRepository_Factory(provider);
  }

  public static OEMRepository newInstance(IDataSource source) {
    return new OEMRepository(source);
  }
}
