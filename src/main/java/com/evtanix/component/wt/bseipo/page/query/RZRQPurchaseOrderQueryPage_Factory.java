/*
 * Dagger factory that builds RZRQPurchaseOrderQueryPage through its no-argument constructor, with
 * get delegating directly to the static newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;

public final class RZRQPurchaseOrderQueryPage_Factory implements Factory<RZRQPurchaseOrderQueryPage> {
  @Override
  public RZRQPurchaseOrderQueryPage get() {
    return newInstance();
  }

  public static RZRQPurchaseOrderQueryPage_Factory create() {
    return RZRQPurchaseOrderQueryPageFactoryHolder.INSTANCE;
  }

  public static RZRQPurchaseOrderQueryPage newInstance() {
    return new RZRQPurchaseOrderQueryPage();
  }

  /**
   * Java initializes this holder lazily when create first reads it, so one factory is shared
   * across callers, while every get constructs a separate page.
   */
  public static final class RZRQPurchaseOrderQueryPageFactoryHolder {
    public static final RZRQPurchaseOrderQueryPage_Factory INSTANCE = new RZRQPurchaseOrderQueryPage_Factory();
  }
}
