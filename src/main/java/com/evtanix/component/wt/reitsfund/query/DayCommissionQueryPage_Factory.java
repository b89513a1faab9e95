/*
 * Dagger factory for DayCommissionQueryPage, which has a no-argument constructor. create reuses
 * one factory, and each get builds a new page.
 */
package com.evtanix.component.wt.reitsfund.query;

import dagger.internal.Factory;

public final class DayCommissionQueryPage_Factory implements Factory<DayCommissionQueryPage> {
  @Override
  public DayCommissionQueryPage get() {
    return newInstance();
  }

  public static DayCommissionQueryPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DayCommissionQueryPage newInstance() {
    return new DayCommissionQueryPage();
  }

  /**
   * INSTANCE is set up lazily on first access to this holder.
   */
  public static final class InstanceHolder {
    public static final DayCommissionQueryPage_Factory INSTANCE = new DayCommissionQueryPage_Factory();
  }
}
