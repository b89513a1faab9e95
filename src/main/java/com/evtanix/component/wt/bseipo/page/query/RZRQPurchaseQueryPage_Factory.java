/*
 * Dagger factory that creates RZRQPurchaseQueryPage with its no-argument constructor, with get
 * routed through newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;

public final class RZRQPurchaseQueryPage_Factory implements Factory<RZRQPurchaseQueryPage> {
  @Override
  public RZRQPurchaseQueryPage get() {
    return newInstance();
  }

  public static RZRQPurchaseQueryPage_Factory create() {
    return RZRQPurchaseQueryPageFactoryHolder.INSTANCE;
  }

  public static RZRQPurchaseQueryPage newInstance() {
    return new RZRQPurchaseQueryPage();
  }

  /**
   * This nested class holds the one shared factory, built when create first touches it; each get
   * still makes a new page.
   */
  public static final class RZRQPurchaseQueryPageFactoryHolder {
    public static final RZRQPurchaseQueryPage_Factory INSTANCE = new RZRQPurchaseQueryPage_Factory();
  }
}
