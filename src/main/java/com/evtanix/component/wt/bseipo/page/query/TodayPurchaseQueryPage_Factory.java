/*
 * Dagger factory that creates TodayPurchaseQueryPage with its no-argument constructor, with get
 * routed through the static newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;

public final class TodayPurchaseQueryPage_Factory implements Factory<TodayPurchaseQueryPage> {
  @Override
  public TodayPurchaseQueryPage get() {
    return newInstance();
  }

  public static TodayPurchaseQueryPage_Factory create() {
    return TodayPurchaseQueryPageFactoryHolder.INSTANCE;
  }

  public static TodayPurchaseQueryPage newInstance() {
    return new TodayPurchaseQueryPage();
  }

  /**
   * This nested class holds the one shared factory, created on first use by create; each get still
   * builds a new page.
   */
  public static final class TodayPurchaseQueryPageFactoryHolder {
    public static final TodayPurchaseQueryPage_Factory INSTANCE = new TodayPurchaseQueryPage_Factory();
  }
}
