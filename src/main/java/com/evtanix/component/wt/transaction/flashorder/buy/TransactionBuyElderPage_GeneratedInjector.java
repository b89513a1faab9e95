/*
 * Declares the single method that injects dependencies into a TransactionBuyElderPage.
 */
package com.evtanix.component.wt.transaction.flashorder.buy;

public abstract interface TransactionBuyElderPage_GeneratedInjector {
  void injectTransactionBuyElderPage(TransactionBuyElderPage page);
}
