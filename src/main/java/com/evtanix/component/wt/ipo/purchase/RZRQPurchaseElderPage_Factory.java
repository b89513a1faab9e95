/*
 * Dagger factory for RZRQPurchaseElderPage, which takes no dependencies; create() returns one
 * shared factory, and every get() call makes a new page.
 */
package com.evtanix.component.wt.ipo.purchase;

import dagger.internal.Factory;

public final class RZRQPurchaseElderPage_Factory implements Factory<RZRQPurchaseElderPage> {
  @Override
  public RZRQPurchaseElderPage get() {
    return newInstance();
  }

  public static RZRQPurchaseElderPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RZRQPurchaseElderPage newInstance() {
    return new RZRQPurchaseElderPage();
  }

  /**
   * Holder idiom: INSTANCE is built only when this nested class is first used.
   */
  public static final class InstanceHolder {
    public static final RZRQPurchaseElderPage_Factory INSTANCE = new RZRQPurchaseElderPage_Factory();
  }
}
