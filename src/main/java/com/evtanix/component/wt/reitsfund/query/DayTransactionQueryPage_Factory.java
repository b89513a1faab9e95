/*
 * Dagger factory for DayTransactionQueryPage, built with no arguments. The factory is shared, and
 * each get call returns a new page.
 */
package com.evtanix.component.wt.reitsfund.query;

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
   * Lazily initialised singleton factory, created on first holder access.
   */
  public static final class InstanceHolder {
    public static final DayTransactionQueryPage_Factory INSTANCE = new DayTransactionQueryPage_Factory();
  }
}
