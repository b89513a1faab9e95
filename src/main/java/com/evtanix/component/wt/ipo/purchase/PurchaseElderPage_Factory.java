/*
 * Dagger factory that builds PurchaseElderPage objects with no dependencies; create() shares one
 * factory, and each get() makes a new page.
 */
package com.evtanix.component.wt.ipo.purchase;

import dagger.internal.Factory;

public final class PurchaseElderPage_Factory implements Factory<PurchaseElderPage> {
  @Override
  public PurchaseElderPage get() {
    return newInstance();
  }

  public static PurchaseElderPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseElderPage newInstance() {
    return new PurchaseElderPage();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE only when this class is first used, with no explicit
   * locking.
   */
  public static final class InstanceHolder {
    public static final PurchaseElderPage_Factory INSTANCE = new PurchaseElderPage_Factory();
  }
}
