/*
 * Contract cast onto the page component so a BaseTransactionQueryPage instance can receive its
 * dependencies.
 */
package com.evtanix.component.wt.transaction.query;

public interface BaseTransactionQueryPage_GeneratedInjector {
  void injectBaseTransactionQueryPage(BaseTransactionQueryPage baseTransactionQueryPage);
}
