/*
 * Declares the single call that injects dependencies into a BuyPage.
 */
package com.evtanix.component.wt.margintransaction.buy;

public interface BuyPage_GeneratedInjector {
  void injectBuyPage(BuyPage buyPage);
}
