/*
 * Dagger factory that builds PurchaseOrderQueryPage through its no-argument constructor, with get
 * simply delegating to the static newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;

public final class PurchaseOrderQueryPage_Factory implements Factory<PurchaseOrderQueryPage> {
  @Override
  public PurchaseOrderQueryPage get() {
    return newInstance();
  }

  public static PurchaseOrderQueryPage_Factory create() {
    return PurchaseOrderQueryPageFactoryHolder.INSTANCE;
  }

  public static PurchaseOrderQueryPage newInstance() {
    return new PurchaseOrderQueryPage();
  }

  /**
   * Java initializes this holder only when create first touches it, so the factory is a single
   * shared object, while each get builds a new page.
   */
  public static final class PurchaseOrderQueryPageFactoryHolder {
    public static final PurchaseOrderQueryPage_Factory INSTANCE = new PurchaseOrderQueryPage_Factory();
  }
}
