/*
 * Dagger factory that creates RZRQInquiryQueryPage with its no-argument constructor, with get
 * routed through newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;

public final class RZRQInquiryQueryPage_Factory implements Factory<RZRQInquiryQueryPage> {
  @Override
  public RZRQInquiryQueryPage get() {
    return newInstance();
  }

  public static RZRQInquiryQueryPage_Factory create() {
    return RZRQInquiryQueryPageFactoryHolder.INSTANCE;
  }

  public static RZRQInquiryQueryPage newInstance() {
    return new RZRQInquiryQueryPage();
  }

  /**
   * The single factory instance lives in this nested class and is created on first use by create;
   * each get builds a new page.
   */
  public static final class RZRQInquiryQueryPageFactoryHolder {
    public static final RZRQInquiryQueryPage_Factory INSTANCE = new RZRQInquiryQueryPage_Factory();
  }
}
