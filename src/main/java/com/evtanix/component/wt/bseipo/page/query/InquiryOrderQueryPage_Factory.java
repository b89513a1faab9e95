/*
 * Dagger factory that builds InquiryOrderQueryPage through its no-argument constructor, with get
 * delegating to the static newInstance.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;

public final class InquiryOrderQueryPage_Factory implements Factory<InquiryOrderQueryPage> {
  @Override
  public InquiryOrderQueryPage get() {
    return newInstance();
  }

  public static InquiryOrderQueryPage_Factory create() {
    return InquiryOrderQueryPageFactoryHolder.INSTANCE;
  }

  public static InquiryOrderQueryPage newInstance() {
    return new InquiryOrderQueryPage();
  }

  /**
   * Java initializes this holder on first access, so create returns one shared factory, while
   * every get still builds a new page.
   */
  public static final class InquiryOrderQueryPageFactoryHolder {
    public static final InquiryOrderQueryPage_Factory INSTANCE = new InquiryOrderQueryPage_Factory();
  }
}
