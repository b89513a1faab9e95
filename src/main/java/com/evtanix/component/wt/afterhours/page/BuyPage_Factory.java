/*
 * Dagger factory for BuyPage, which takes no dependencies; every get() or newInstance() call
 * constructs a new page.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class BuyPage_Factory implements Factory<BuyPage> {
  @Override
  public BuyPage get() {
    return newInstance();
  }

  public static BuyPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuyPage newInstance() {
    return new BuyPage();
  }

  /**
   * Single shared factory returned by create().
   */
  public static final class InstanceHolder {
    public static final BuyPage_Factory INSTANCE = new BuyPage_Factory();
  }
}
