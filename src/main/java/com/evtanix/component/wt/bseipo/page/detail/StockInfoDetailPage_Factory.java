/*
 * Supplies StockInfoDetailPage for dependency injection: get() and newInstance() build a new page
 * on every call, and create() returns the one shared factory held in SingletonHolder.
 */
package com.evtanix.component.wt.bseipo.page.detail;

import dagger.internal.Factory;

public final class StockInfoDetailPage_Factory implements Factory<StockInfoDetailPage> {
  @Override
  public StockInfoDetailPage get() {
    return newInstance();
  }

  public static StockInfoDetailPage_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static StockInfoDetailPage newInstance() {
    return new StockInfoDetailPage();
  }

  public static final class SingletonHolder {
    public static final StockInfoDetailPage_Factory INSTANCE = new StockInfoDetailPage_Factory();
  }
}
