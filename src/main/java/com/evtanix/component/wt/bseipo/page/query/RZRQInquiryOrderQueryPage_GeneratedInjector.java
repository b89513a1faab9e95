/*
 * A Hilt component implements this to inject an RZRQInquiryOrderQueryPage.
 */
package com.evtanix.component.wt.bseipo.page.query;

public interface RZRQInquiryOrderQueryPage_GeneratedInjector {
  void injectRZRQInquiryOrderQueryPage(RZRQInquiryOrderQueryPage rZRQInquiryOrderQueryPage);
}
