/*
 * Injection entry point for BuyPage; the component is cast to this type before injection.
 */
package com.evtanix.component.wt.transaction.buy;

public interface BuyPage_GeneratedInjector {
  void injectBuyPage(BuyPage buyPage);
}
