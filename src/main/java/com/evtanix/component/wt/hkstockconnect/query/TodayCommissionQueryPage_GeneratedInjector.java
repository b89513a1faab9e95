/*
 * Declares the one method a Hilt component uses to inject TodayCommissionQueryPage.
 */
package com.evtanix.component.wt.hkstockconnect.query;

public interface TodayCommissionQueryPage_GeneratedInjector {
  void injectTodayCommissionQueryPage(TodayCommissionQueryPage unused);
}
