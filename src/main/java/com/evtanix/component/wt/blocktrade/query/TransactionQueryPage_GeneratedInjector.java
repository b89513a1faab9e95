/*
 * Contract the page component implements to inject members into TransactionQueryPage.
 */
package com.evtanix.component.wt.blocktrade.query;

public interface TransactionQueryPage_GeneratedInjector {
  void injectTransactionQueryPage(TransactionQueryPage transactionQueryPage);
}
