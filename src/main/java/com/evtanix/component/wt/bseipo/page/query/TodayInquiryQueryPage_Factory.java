/*
 * Dagger factory that creates TodayInquiryQueryPage with its no-argument constructor, with get
 * routed through newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;

public final class TodayInquiryQueryPage_Factory implements Factory<TodayInquiryQueryPage> {
  @Override
  public TodayInquiryQueryPage get() {
    return newInstance();
  }

  public static TodayInquiryQueryPage_Factory create() {
    return TodayInquiryQueryPageFactoryHolder.INSTANCE;
  }

  public static TodayInquiryQueryPage newInstance() {
    return new TodayInquiryQueryPage();
  }

  /**
   * The shared factory is built when this nested class first initializes, through create; each get
   * still returns a fresh page.
   */
  public static final class TodayInquiryQueryPageFactoryHolder {
    public static final TodayInquiryQueryPage_Factory INSTANCE = new TodayInquiryQueryPage_Factory();
  }
}
