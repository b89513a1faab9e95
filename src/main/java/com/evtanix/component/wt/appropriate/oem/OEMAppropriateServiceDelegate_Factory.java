/*
 * Builds OEMAppropriateServiceDelegate instances, each from an IDataSource taken from the stored
 * provider when get runs.
 */
package com.evtanix.component.wt.appropriate.oem;

import com.evtanix.component.wt.appropriate.data.source.IDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OEMAppropriateServiceDelegate_Factory implements Factory<OEMAppropriateServiceDelegate> {
  private final Provider<IDataSource> dataSourceProvider;

  public OEMAppropriateServiceDelegate_Factory(Provider<IDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public OEMAppropriateServiceDelegate get() {
    // The provider is asked for a data source on each call, so whether delegates share one depends
    // on that provider's scope.
    return newInstance(dataSourceProvider.get());
  }

  public static OEMAppropriateServiceDelegate_Factory create(
      Provider<IDataSource> dataSourceProvider) {
    return new OEMAppropriateServiceDelegate_Factory(dataSourceProvider);
  }

  /**
   * Constructs directly for callers that already hold a data source, with no provider involved.
   */
  public static OEMAppropriateServiceDelegate newInstance(IDataSource dataSource) {
    return new OEMAppropriateServiceDelegate(dataSource);
  }
}
