/*
 * A Hilt component implements this to inject an InquiryQueryPage.
 */
package com.evtanix.component.wt.bseipo.page.query;

public interface InquiryQueryPage_GeneratedInjector {
  void injectInquiryQueryPage(InquiryQueryPage inquiryQueryPage);
}
