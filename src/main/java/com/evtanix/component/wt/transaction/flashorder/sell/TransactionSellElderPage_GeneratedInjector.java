/*
 * Implemented by the page component so that a TransactionSellElderPage can be injected.
 */
package com.evtanix.component.wt.transaction.flashorder.sell;

public interface TransactionSellElderPage_GeneratedInjector {
    void injectTransactionSellElderPage(TransactionSellElderPage transactionSellElderPage);
}
