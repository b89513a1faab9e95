/*
 * Declares the single call that injects dependencies into a TransactionQueryPage.
 */
package com.evtanix.component.wt.etf.transaction;

public interface TransactionQueryPage_GeneratedInjector {
    void injectTransactionQueryPage(TransactionQueryPage transactionQueryPage);
}
