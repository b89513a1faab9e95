/*
 * Dagger factory for DayTransactionQueryElderPage, which has no constructor arguments; get() and
 * newInstance() each return a newly constructed page.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class DayTransactionQueryElderPage_Factory implements Factory<DayTransactionQueryElderPage> {
  @Override
  public DayTransactionQueryElderPage get() {
    return newInstance();
  }

  public static DayTransactionQueryElderPage_Factory create() {
    // Hands back the shared InstanceHolder factory rather than allocating one per call.
    return InstanceHolder.INSTANCE;
  }

  public static DayTransactionQueryElderPage newInstance() {
    return new DayTransactionQueryElderPage();
  }

  public static final class InstanceHolder {
    public static final DayTransactionQueryElderPage_Factory INSTANCE = new DayTransactionQueryElderPage_Factory();
  }
}
