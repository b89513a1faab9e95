/*
 * Declares the call Hilt_RZRQInquiryPage uses to hand a page over for injection.
 */
package com.evtanix.component.wt.bseipo.page.issue;

public interface RZRQInquiryPage_GeneratedInjector {
  void injectRZRQInquiryPage(RZRQInquiryPage rZRQInquiryPage);
}
