/*
 * Supplies RZRQStockInfoDetailPage for dependency injection: get() and newInstance() build a new
 * page on every call, and create() returns the one shared factory held in SingletonHolder.
 */
package com.evtanix.component.wt.bseipo.page.detail;

import dagger.internal.Factory;

public final class RZRQStockInfoDetailPage_Factory implements Factory<RZRQStockInfoDetailPage> {
  @Override
  public RZRQStockInfoDetailPage get() {
    return newInstance();
  }

  public static RZRQStockInfoDetailPage_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static RZRQStockInfoDetailPage newInstance() {
    return new RZRQStockInfoDetailPage();
  }

  public static final class SingletonHolder {
    public static final RZRQStockInfoDetailPage_Factory INSTANCE = new RZRQStockInfoDetailPage_Factory();
  }
}
