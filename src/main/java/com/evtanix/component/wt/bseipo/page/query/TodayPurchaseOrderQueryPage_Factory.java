/*
 * Dagger factory that builds TodayPurchaseOrderQueryPage through its no-argument constructor, with
 * get delegating straight to the static newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;

public final class TodayPurchaseOrderQueryPage_Factory implements Factory<TodayPurchaseOrderQueryPage> {
  @Override
  public TodayPurchaseOrderQueryPage get() {
    return newInstance();
  }

  public static TodayPurchaseOrderQueryPage_Factory create() {
    return TodayPurchaseOrderQueryPageFactoryHolder.INSTANCE;
  }

  public static TodayPurchaseOrderQueryPage newInstance() {
    return new TodayPurchaseOrderQueryPage();
  }

  /**
   * Java initializes this holder lazily on the first create call, so one factory object is shared,
   * while every get constructs a separate page.
   */
  public static final class TodayPurchaseOrderQueryPageFactoryHolder {
    public static final TodayPurchaseOrderQueryPage_Factory INSTANCE = new TodayPurchaseOrderQueryPage_Factory();
  }
}
