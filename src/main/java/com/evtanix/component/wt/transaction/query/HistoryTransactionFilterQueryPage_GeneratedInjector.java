/*
 * Contract cast onto the page component so a HistoryTransactionFilterQueryPage instance can
 * receive its dependencies.
 */
package com.evtanix.component.wt.transaction.query;

public interface HistoryTransactionFilterQueryPage_GeneratedInjector {
  void injectHistoryTransactionFilterQueryPage(HistoryTransactionFilterQueryPage historyTransactionFilterQueryPage);
}
