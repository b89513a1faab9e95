/*
 * Dagger factory for StockInfoViewModel, which needs no dependencies. Each get call builds a new
 * view model.
 */
package com.evtanix.component.wt.transaction.base;

import dagger.internal.Factory;

public final class StockInfoViewModel_Factory implements Factory<StockInfoViewModel> {
  @Override
  public StockInfoViewModel get() {
    return newInstance();
  }

  /**
   * No state is kept, so the holder's one factory instance serves all requests.
   */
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
