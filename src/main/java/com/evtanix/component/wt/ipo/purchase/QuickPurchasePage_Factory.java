/*
 * Dagger factory for QuickPurchasePage, which has no dependencies; create() gives out one shared
 * factory, and get() builds a new page on each call.
 */
package com.evtanix.component.wt.ipo.purchase;

import dagger.internal.Factory;

public final class QuickPurchasePage_Factory implements Factory<QuickPurchasePage> {
  @Override
  public QuickPurchasePage get() {
    return newInstance();
  }

  public static QuickPurchasePage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QuickPurchasePage newInstance() {
    return new QuickPurchasePage();
  }

  /**
   * The single factory is created when this nested class first loads.
   */
  public static final class InstanceHolder {
    public static final QuickPurchasePage_Factory INSTANCE = new QuickPurchasePage_Factory();
  }
}
