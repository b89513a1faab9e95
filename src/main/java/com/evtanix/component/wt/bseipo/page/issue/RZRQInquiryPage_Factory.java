/*
 * Supplies RZRQInquiryPage objects. create returns the one factory stored in InstanceHolder, and
 * each get or newInstance call creates a separate page with the no-argument constructor.
 */
package com.evtanix.component.wt.bseipo.page.issue;

import dagger.internal.Factory;

public final class RZRQInquiryPage_Factory implements Factory<RZRQInquiryPage> {
  @Override
  public RZRQInquiryPage get() {
    return newInstance();
  }

  public static RZRQInquiryPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RZRQInquiryPage newInstance() {
    return new RZRQInquiryPage();
  }

  public static final class InstanceHolder {
    public static final RZRQInquiryPage_Factory INSTANCE = new RZRQInquiryPage_Factory();
  }
}
