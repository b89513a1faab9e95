/*
 * Declares the single method through which a MarginTransactionBuyPage receives its injected
 * dependencies.
 */
package com.evtanix.component.wt.margintransaction.buy;

public interface MarginTransactionBuyPage_GeneratedInjector {
  void injectMarginTransactionBuyPage(MarginTransactionBuyPage marginTransactionBuyPage);
}
