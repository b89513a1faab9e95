/*
 * Supplies RZRQPurchasePage objects. create always hands back the same factory from
 * InstanceHolder, while get and newInstance each return a newly constructed page rather than a
 * shared one.
 */
package com.evtanix.component.wt.bseipo.page.issue;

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

  public static final class InstanceHolder {
    public static final RZRQPurchasePage_Factory INSTANCE = new RZRQPurchasePage_Factory();
  }
}
