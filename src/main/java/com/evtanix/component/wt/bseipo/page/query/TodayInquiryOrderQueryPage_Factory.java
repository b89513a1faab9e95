/*
 * Dagger factory that builds TodayInquiryOrderQueryPage through its no-argument constructor, with
 * get delegating straight to the static newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;

public final class TodayInquiryOrderQueryPage_Factory implements Factory<TodayInquiryOrderQueryPage> {
  @Override
  public TodayInquiryOrderQueryPage get() {
    return newInstance();
  }

  public static TodayInquiryOrderQueryPage_Factory create() {
    return TodayInquiryOrderQueryPageFactoryHolder.INSTANCE;
  }

  public static TodayInquiryOrderQueryPage newInstance() {
    return new TodayInquiryOrderQueryPage();
  }

  /**
   * Java initializes this holder only when create first reads it, so callers share one factory
   * object, while every get constructs a separate page.
   */
  public static final class TodayInquiryOrderQueryPageFactoryHolder {
    public static final TodayInquiryOrderQueryPage_Factory INSTANCE = new TodayInquiryOrderQueryPage_Factory();
  }
}
