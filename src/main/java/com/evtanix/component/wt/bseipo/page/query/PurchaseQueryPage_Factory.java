/*
 * Dagger factory that creates PurchaseQueryPage with its no-argument constructor, with get routed
 * through the static newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;

public final class PurchaseQueryPage_Factory implements Factory<PurchaseQueryPage> {
  @Override
  public PurchaseQueryPage get() {
    return newInstance();
  }

  public static PurchaseQueryPage_Factory create() {
    return PurchaseQueryPageFactoryHolder.INSTANCE;
  }

  public static PurchaseQueryPage newInstance() {
    return new PurchaseQueryPage();
  }

  /**
   * The singleton is built when this nested class first initializes; create reuses it, and each
   * get still makes a new page.
   */
  public static final class PurchaseQueryPageFactoryHolder {
    public static final PurchaseQueryPage_Factory INSTANCE = new PurchaseQueryPage_Factory();
  }
}
