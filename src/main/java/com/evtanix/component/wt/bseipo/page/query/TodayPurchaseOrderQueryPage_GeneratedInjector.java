/*
 * A Hilt component implements this to inject a TodayPurchaseOrderQueryPage.
 */
package com.evtanix.component.wt.bseipo.page.query;

public interface TodayPurchaseOrderQueryPage_GeneratedInjector {
  void injectTodayPurchaseOrderQueryPage(TodayPurchaseOrderQueryPage todayPurchaseOrderQueryPage);
}
