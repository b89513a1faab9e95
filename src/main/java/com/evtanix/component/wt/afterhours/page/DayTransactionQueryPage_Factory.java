/*
 * Dagger factory for DayTransactionQueryPage with no dependencies; get() and newInstance() each
 * construct a new page.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class DayTransactionQueryPage_Factory implements Factory<DayTransactionQueryPage> {
  @Override
  public DayTransactionQueryPage get() {
    return newInstance();
  }

  public static DayTransactionQueryPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DayTransactionQueryPage newInstance() {
    return new DayTransactionQueryPage();
  }

  /**
   * Lazily holds the single factory that create() returns.
   */
  public static final class InstanceHolder {
    public static final DayTransactionQueryPage_Factory INSTANCE = new DayTransactionQueryPage_Factory();
  }
}
