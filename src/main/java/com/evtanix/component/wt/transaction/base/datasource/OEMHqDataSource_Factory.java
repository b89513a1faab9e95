/*
 * Dagger factory for OEMHqDataSource, which needs no dependencies. get builds a new data source
 * each time, and create returns the shared factory instance.
 */
package com.evtanix.component.wt.transaction.base.datasource;

import dagger.internal.Factory;

public final class OEMHqDataSource_Factory implements Factory<OEMHqDataSource> {
  @Override
  public OEMHqDataSource get() {
    return newInstance();
  }

  public static OEMHqDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMHqDataSource newInstance() {
    return new OEMHqDataSource();
  }

  public static final class InstanceHolder {
    public static final OEMHqDataSource_Factory INSTANCE = new OEMHqDataSource_Factory();
  }
}
