/*
 * Declares the single call that injects dependencies into a TransactionTodayQueryPage.
 */
package com.evtanix.component.wt.etf.transaction;

public interface TransactionTodayQueryPage_GeneratedInjector {
    void injectTransactionTodayQueryPage(TransactionTodayQueryPage transactionTodayQueryPage);
}
