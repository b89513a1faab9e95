/*
 * A Hilt component implements this to inject a TodayInquiryOrderQueryPage.
 */
package com.evtanix.component.wt.bseipo.page.query;

public interface TodayInquiryOrderQueryPage_GeneratedInjector {
  void injectTodayInquiryOrderQueryPage(TodayInquiryOrderQueryPage todayInquiryOrderQueryPage);
}
