/*
 * Dagger factory for PurchasePage, which takes no dependencies; create() returns one shared
 * factory, and each get() returns a new page.
 */
package com.evtanix.component.wt.ipo.purchase;

import dagger.internal.Factory;

public final class PurchasePage_Factory implements Factory<PurchasePage> {
  @Override
  public PurchasePage get() {
    return newInstance();
  }

  public static PurchasePage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchasePage newInstance() {
    return new PurchasePage();
  }

  /**
   * The shared factory is created when this nested class is first loaded.
   */
  public static final class InstanceHolder {
    public static final PurchasePage_Factory INSTANCE = new PurchasePage_Factory();
  }
}
