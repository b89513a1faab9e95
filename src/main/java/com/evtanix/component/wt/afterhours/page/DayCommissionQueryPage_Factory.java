/*
 * Dagger factory for DayCommissionQueryPage with no dependencies; get() and newInstance() each
 * construct a new page.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class DayCommissionQueryPage_Factory implements Factory<DayCommissionQueryPage> {
  @Override
  public DayCommissionQueryPage get() {
    return newInstance();
  }

  public static DayCommissionQueryPage_Factory create() {
    // Every create() call returns the one factory held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static DayCommissionQueryPage newInstance() {
    return new DayCommissionQueryPage();
  }

  public static final class InstanceHolder {
    public static final DayCommissionQueryPage_Factory INSTANCE = new DayCommissionQueryPage_Factory();
  }
}
