/*
 * Declares the single call through which a component injects a HistoryCommissionQueryPage.
 */
package com.evtanix.component.wt.reitsfund.query;

public interface HistoryCommissionQueryPage_GeneratedInjector {
  void injectHistoryCommissionQueryPage(HistoryCommissionQueryPage historyCommissionQueryPage);
}
