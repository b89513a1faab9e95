/*
 * Declares the call Hilt_InquiryPage uses to hand a page over for injection.
 */
package com.evtanix.component.wt.bseipo.page.issue;

public interface InquiryPage_GeneratedInjector {
  void injectInquiryPage(InquiryPage inquiryPage);
}
