/*
 * Dagger factory for MarketQueryOEMDataSource, which needs no constructor arguments. create()
 * returns a single shared factory, and each get() or newInstance() call creates a separate data
 * source.
 */
package com.evtanix.component.wt.blocktrade.oem.query.market;

import dagger.internal.Factory;

public final class MarketQueryOEMDataSource_Factory implements Factory<MarketQueryOEMDataSource> {
  @Override
  public MarketQueryOEMDataSource get() {
    return newInstance();
  }

  public static MarketQueryOEMDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarketQueryOEMDataSource newInstance() {
    return new MarketQueryOEMDataSource();
  }

  /**
   * The shared factory is built once, when this holder class is first initialized.
   */
  public static final class InstanceHolder {
    public static final MarketQueryOEMDataSource_Factory INSTANCE = new MarketQueryOEMDataSource_Factory();
  }
}
