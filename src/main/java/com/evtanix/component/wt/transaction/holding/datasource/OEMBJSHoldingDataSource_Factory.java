/*
 * Supplies new OEMBJSHoldingDataSource objects, which need no dependencies. The factory holds no
 * state, so create always returns the single instance kept in InstanceHolder, while get builds a
 * fresh data source on each call.
 */
package com.evtanix.component.wt.transaction.holding.datasource;

import dagger.internal.Factory;

public final class OEMBJSHoldingDataSource_Factory implements Factory<OEMBJSHoldingDataSource> {
  @Override
  public OEMBJSHoldingDataSource get() {
    return newInstance();
  }

  public static OEMBJSHoldingDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMBJSHoldingDataSource newInstance() {
    return new OEMBJSHoldingDataSource();
  }

  public static final class InstanceHolder {
    public static final OEMBJSHoldingDataSource_Factory INSTANCE = new OEMBJSHoldingDataSource_Factory();
  }
}
