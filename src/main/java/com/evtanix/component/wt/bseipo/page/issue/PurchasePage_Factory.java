/*
 * Supplies PurchasePage objects. create always returns the single factory in InstanceHolder, and
 * get or newInstance constructs a new page each time.
 */
package com.evtanix.component.wt.bseipo.page.issue;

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

  public static final class InstanceHolder {
    public static final PurchasePage_Factory INSTANCE = new PurchasePage_Factory();
  }
}
