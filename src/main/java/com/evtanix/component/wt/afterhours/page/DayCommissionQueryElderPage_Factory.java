/*
 * Dagger factory for DayCommissionQueryElderPage, which has no constructor arguments; get() and
 * newInstance() each return a newly constructed page.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class DayCommissionQueryElderPage_Factory implements Factory<DayCommissionQueryElderPage> {
  @Override
  public DayCommissionQueryElderPage get() {
    return newInstance();
  }

  public static DayCommissionQueryElderPage_Factory create() {
    // Returns the shared instance from InstanceHolder, so every create() call yields the same
    // factory object.
    return InstanceHolder.INSTANCE;
  }

  public static DayCommissionQueryElderPage newInstance() {
    return new DayCommissionQueryElderPage();
  }

  public static final class InstanceHolder {
    public static final DayCommissionQueryElderPage_Factory INSTANCE = new DayCommissionQueryElderPage_Factory();
  }
}
