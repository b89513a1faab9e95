/*
 * Declares the single method that injects dependencies into a TransactionBuyPage.
 */
package com.evtanix.component.wt.transaction.flashorder.buy;

public abstract interface TransactionBuyPage_GeneratedInjector {
  void injectTransactionBuyPage(TransactionBuyPage page);
}
