/*
 * Provides StockInfoViewModel objects to Dagger through one shared factory. Each get call builds a
 * new view model with the no-argument constructor, because it needs no dependencies.
 */
package com.evtanix.component.wt.afterhours.base.component;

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

  /**
   * The nested holder class is only initialised when create first reads INSTANCE, so the single
   * factory is created lazily and safely across threads.
   */
  public static final class InstanceHolder {
    public static final StockInfoViewModel_Factory INSTANCE = new StockInfoViewModel_Factory();
  }
}
