/*
 * A Hilt component implements this to inject an RZRQInquiryQueryPage.
 */
package com.evtanix.component.wt.bseipo.page.query;

public interface RZRQInquiryQueryPage_GeneratedInjector {
  void injectRZRQInquiryQueryPage(RZRQInquiryQueryPage rZRQInquiryQueryPage);
}
