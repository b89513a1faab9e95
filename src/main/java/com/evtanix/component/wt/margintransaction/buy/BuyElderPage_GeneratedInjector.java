/*
 * Declares the single call that injects dependencies into a BuyElderPage.
 */
package com.evtanix.component.wt.margintransaction.buy;

public interface BuyElderPage_GeneratedInjector {
  void injectBuyElderPage(BuyElderPage buyElderPage);
}
