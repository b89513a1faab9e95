/*
 * Supplies OEMHoldingDataSource objects, which take no constructor arguments. create returns the
 * one shared factory held in InstanceHolder, and each get() call builds a new data source through
 * newInstance.
 */
package com.evtanix.component.wt.transaction.holding.datasource;

import dagger.internal.Factory;

public final class OEMHoldingDataSource_Factory implements Factory<OEMHoldingDataSource> {
  @Override
  public OEMHoldingDataSource get() {
    return newInstance();
  }

  public static OEMHoldingDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMHoldingDataSource newInstance() {
    return new OEMHoldingDataSource();
  }

  public static final class InstanceHolder {
    public static final OEMHoldingDataSource_Factory INSTANCE = new OEMHoldingDataSource_Factory();
  }
}
