/*
 * Dagger factory for RZRQPurchasePage, which has no dependencies; create() reuses one factory, and
 * each get() returns a newly built page.
 */
package com.evtanix.component.wt.ipo.purchase;

import dagger.internal.Factory;

public final class RZRQPurchasePage_Factory implements Factory<RZRQPurchasePage> {
  @Override
  public RZRQPurchasePage get() {
    return newInstance();
  }

  public static RZRQPurchasePage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RZRQPurchasePage newInstance() {
    return new RZRQPurchasePage();
  }

  /**
   * The shared factory is built when this nested class is first loaded.
   */
  public static final class InstanceHolder {
    public static final RZRQPurchasePage_Factory INSTANCE = new RZRQPurchasePage_Factory();
  }
}
