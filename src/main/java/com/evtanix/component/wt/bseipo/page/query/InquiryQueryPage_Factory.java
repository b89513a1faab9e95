/*
 * Dagger factory that creates InquiryQueryPage with its no-argument constructor, with get routed
 * through newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;

public final class InquiryQueryPage_Factory implements Factory<InquiryQueryPage> {
  @Override
  public InquiryQueryPage get() {
    return newInstance();
  }

  public static InquiryQueryPage_Factory create() {
    return InquiryQueryPageFactoryHolder.INSTANCE;
  }

  public static InquiryQueryPage newInstance() {
    return new InquiryQueryPage();
  }

  /**
   * Because the singleton is held in a nested class, it is built the first time create runs, and
   * each get still returns a fresh page.
   */
  public static final class InquiryQueryPageFactoryHolder {
    public static final InquiryQueryPage_Factory INSTANCE = new InquiryQueryPage_Factory();
  }
}
