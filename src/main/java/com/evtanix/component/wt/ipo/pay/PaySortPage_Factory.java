/*
 * Hands Dagger a shared factory that builds a new PaySortPage on every get with the no-argument
 * constructor; member injection happens later, when the page becomes available.
 */
package com.evtanix.component.wt.ipo.pay;

import dagger.internal.Factory;

public final class PaySortPage_Factory implements Factory<PaySortPage> {
  @Override
  public PaySortPage get() {
    return newInstance();
  }

  public static PaySortPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaySortPage newInstance() {
    return new PaySortPage();
  }

  public static final class InstanceHolder {
    public static final PaySortPage_Factory INSTANCE = new PaySortPage_Factory();
  }
}
