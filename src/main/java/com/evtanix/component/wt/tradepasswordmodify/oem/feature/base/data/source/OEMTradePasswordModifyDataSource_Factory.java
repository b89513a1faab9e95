/*
 * Dagger factory for OEMTradePasswordModifyDataSource, which needs no dependencies. get returns a
 * new data source on every call, while create hands out one shared factory.
 */
package com.evtanix.component.wt.tradepasswordmodify.oem.feature.base.data.source;

import dagger.internal.Factory;

public final class OEMTradePasswordModifyDataSource_Factory implements Factory<OEMTradePasswordModifyDataSource> {
  @Override
  public OEMTradePasswordModifyDataSource get() {
    return newInstance();
  }

  /**
   * The factory has no state, so one instance from the holder serves every caller.
   */
  public static OEMTradePasswordModifyDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OEMTradePasswordModifyDataSource newInstance() {
    return new OEMTradePasswordModifyDataSource();
  }

  public static final class InstanceHolder {
    public static final OEMTradePasswordModifyDataSource_Factory INSTANCE = new OEMTradePasswordModifyDataSource_Factory();
  }
}
