/*
 * Dagger factory that builds StockInfoViewModel with no dependencies. create always returns the
 * one shared factory held in InstanceHolder, while each get call makes a new view model.
 */
package com.evtanix.component.wt.neeq.feature.base.component;

import dagger.internal.Factory;

public final class StockInfoViewModel_Factory implements Factory<StockInfoViewModel> {
  @Override
  public StockInfoViewModel get() {
    return newInstance();
  }

  public static StockInfoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StockInfoViewModel newInstance() {
    return new StockInfoViewModel();
  }

  public static final class InstanceHolder {
    public static final StockInfoViewModel_Factory INSTANCE = new StockInfoViewModel_Factory();
  }
}
