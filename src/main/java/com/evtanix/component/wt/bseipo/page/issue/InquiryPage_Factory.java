/*
 * Supplies InquiryPage objects. create returns one shared factory held in InstanceHolder, while
 * get and newInstance build a new page with the no-argument constructor on every call.
 */
package com.evtanix.component.wt.bseipo.page.issue;

import dagger.internal.Factory;

public final class InquiryPage_Factory implements Factory<InquiryPage> {
  @Override
  public InquiryPage get() {
    return newInstance();
  }

  public static InquiryPage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InquiryPage newInstance() {
    return new InquiryPage();
  }

  public static final class InstanceHolder {
    public static final InquiryPage_Factory INSTANCE = new InquiryPage_Factory();
  }
}
