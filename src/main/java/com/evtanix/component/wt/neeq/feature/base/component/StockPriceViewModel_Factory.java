/*
 * Dagger factory that builds StockPriceViewModel with no dependencies. create always returns the
 * one shared factory held in InstanceHolder, while each get call makes a new view model.
 */
package com.evtanix.component.wt.neeq.feature.base.component;

import dagger.internal.Factory;

public final class StockPriceViewModel_Factory implements Factory<StockPriceViewModel> {
  @Override
  public StockPriceViewModel get() {
    return newInstance();
  }

  public static StockPriceViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StockPriceViewModel newInstance() {
    return new StockPriceViewModel();
  }

  public static final class InstanceHolder {
    public static final StockPriceViewModel_Factory INSTANCE = new StockPriceViewModel_Factory();
  }
}
