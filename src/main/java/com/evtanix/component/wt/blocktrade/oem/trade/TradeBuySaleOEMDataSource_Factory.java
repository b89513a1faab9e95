/*
 * Dagger factory for TradeBuySaleOEMDataSource with no dependencies. create() returns one factory
 * kept in InstanceHolder, and get() delegates to newInstance(), which constructs a new data source
 * per call.
 */
package com.evtanix.component.wt.blocktrade.oem.trade;

import dagger.internal.Factory;

public final class TradeBuySaleOEMDataSource_Factory implements Factory<TradeBuySaleOEMDataSource> {
  @Override
  public TradeBuySaleOEMDataSource get() {
    return newInstance();
  }

  public static TradeBuySaleOEMDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TradeBuySaleOEMDataSource newInstance() {
    return new TradeBuySaleOEMDataSource();
  }

  /**
   * Loading this holder on first use of create() builds the single factory once.
   */
  public static final class InstanceHolder {
    public static final TradeBuySaleOEMDataSource_Factory INSTANCE = new TradeBuySaleOEMDataSource_Factory();
  }
}
