/*
 * Dagger factory for QuickPurchaseElderPage, which needs no dependencies; create() always returns
 * the same factory, and each get() makes a new page.
 */
package com.evtanix.component.wt.ipo.purchase;

import dagger.internal.Factory;

public final class QuickPurchaseElderPage_Factory implements Factory<QuickPurchaseElderPage> {
  @Override
  public QuickPurchaseElderPage get() {
    return newInstance();
  }

  public static QuickPurchaseElderPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QuickPurchaseElderPage newInstance() {
    return new QuickPurchaseElderPage();
  }

  /**
   * Holder idiom: the JVM builds INSTANCE on the first use of this nested class, with no explicit
   * locking.
   */
  public static final class InstanceHolder {
    public static final QuickPurchaseElderPage_Factory INSTANCE = new QuickPurchaseElderPage_Factory();
  }
}
