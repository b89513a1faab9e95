/*
 * Dagger factory that builds RZRQInquiryOrderQueryPage through its no-argument constructor, with
 * get delegating straight to the static newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;

public final class RZRQInquiryOrderQueryPage_Factory implements Factory<RZRQInquiryOrderQueryPage> {
  @Override
  public RZRQInquiryOrderQueryPage get() {
    return newInstance();
  }

  public static RZRQInquiryOrderQueryPage_Factory create() {
    return RZRQInquiryOrderQueryPageFactoryHolder.INSTANCE;
  }

  public static RZRQInquiryOrderQueryPage newInstance() {
    return new RZRQInquiryOrderQueryPage();
  }

  /**
   * Java initializes this holder on first access from create, giving one shared factory object;
   * every get still returns a fresh page.
   */
  public static final class RZRQInquiryOrderQueryPageFactoryHolder {
    public static final RZRQInquiryOrderQueryPage_Factory INSTANCE = new RZRQInquiryOrderQueryPage_Factory();
  }
}
