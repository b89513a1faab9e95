/*
 * Declares the one method a Hilt component uses to inject TodayDealQueryPage.
 */
package com.evtanix.component.wt.hkstockconnect.query;

public interface TodayDealQueryPage_GeneratedInjector {
  void injectTodayDealQueryPage(TodayDealQueryPage unused);
}
