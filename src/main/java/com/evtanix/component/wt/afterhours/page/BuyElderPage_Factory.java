/*
 * Dagger factory for BuyElderPage, which needs no dependencies; get() and newInstance() build a
 * new page on each call.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class BuyElderPage_Factory implements Factory<BuyElderPage> {
  @Override
  public BuyElderPage get() {
    return newInstance();
  }

  public static BuyElderPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuyElderPage newInstance() {
    return new BuyElderPage();
  }

  /**
   * Holds the single factory that create() returns, built on first use.
   */
  public static final class InstanceHolder {
    public static final BuyElderPage_Factory INSTANCE = new BuyElderPage_Factory();
  }
}
