/*
 * Implemented by the page component to inject the members of a TransactionSellPage.
 */
package com.evtanix.component.wt.transaction.flashorder.sell;

public interface TransactionSellPage_GeneratedInjector {
    void injectTransactionSellPage(TransactionSellPage transactionSellPage);
}
