/*
 * Supplies StockInfoViewModel instances: every get() or newInstance() call builds a new one with
 * the no-argument constructor, while create() returns one shared factory.
 */
package com.evtanix.component.wt.margintransaction.base.component;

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
   * The holder class creates INSTANCE when create() first reads it.
   */
  public static final class InstanceHolder {
    public static final StockInfoViewModel_Factory INSTANCE = new StockInfoViewModel_Factory();
  }
}
