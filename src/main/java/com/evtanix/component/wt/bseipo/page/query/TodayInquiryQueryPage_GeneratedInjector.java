/*
 * A Hilt component implements this to inject a TodayInquiryQueryPage.
 */
package com.evtanix.component.wt.bseipo.page.query;

public interface TodayInquiryQueryPage_GeneratedInjector {
  void injectTodayInquiryQueryPage(TodayInquiryQueryPage todayInquiryQueryPage);
}
