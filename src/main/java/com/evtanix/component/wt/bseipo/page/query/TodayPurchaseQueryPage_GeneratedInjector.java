/*
 * Declares the single hook through which a TodayPurchaseQueryPage receives its injected members.
 */
package com.evtanix.component.wt.bseipo.page.query;

public interface TodayPurchaseQueryPage_GeneratedInjector {
  void injectTodayPurchaseQueryPage(TodayPurchaseQueryPage todayPurchaseQueryPage);
}
