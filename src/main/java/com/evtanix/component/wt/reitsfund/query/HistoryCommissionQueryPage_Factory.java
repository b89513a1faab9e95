/*
 * Supplies HistoryCommissionQueryPage objects through the Factory interface: create returns one
 * shared factory, and each get call builds a new page with its no-argument constructor.
 */
package com.evtanix.component.wt.reitsfund.query;

import dagger.internal.Factory;

public final class HistoryCommissionQueryPage_Factory implements Factory<HistoryCommissionQueryPage> {
  @Override
  public HistoryCommissionQueryPage get() {
    return newInstance();
  }

  public static HistoryCommissionQueryPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HistoryCommissionQueryPage newInstance() {
    return new HistoryCommissionQueryPage();
  }

  /**
   * Java initializes INSTANCE only when this holder is first touched, on the first create call.
   */
  public static final class InstanceHolder {
    public static final HistoryCommissionQueryPage_Factory INSTANCE = new HistoryCommissionQueryPage_Factory();
  }
}
