/*
 * Builds HistoryDealQueryPage objects: create always hands back one shared factory instance, while
 * get and newInstance construct a fresh page on every call.
 */
package com.evtanix.component.wt.reitsfund.query;

import dagger.internal.Factory;

public final class HistoryDealQueryPage_Factory implements Factory<HistoryDealQueryPage> {
  @Override
  public HistoryDealQueryPage get() {
    return newInstance();
  }

  public static HistoryDealQueryPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HistoryDealQueryPage newInstance() {
    return new HistoryDealQueryPage();
  }

  /**
   * Loaded, and INSTANCE created, on first access to the holder.
   */
  public static final class InstanceHolder {
    public static final HistoryDealQueryPage_Factory INSTANCE = new HistoryDealQueryPage_Factory();
  }
}
