/*
 * A Hilt component implements this to inject an InquiryOrderQueryPage.
 */
package com.evtanix.component.wt.bseipo.page.query;

public interface InquiryOrderQueryPage_GeneratedInjector {
  void injectInquiryOrderQueryPage(InquiryOrderQueryPage inquiryOrderQueryPage);
}
