/*
 * Lets Hilt_BuyPage inject a BuyPage through its page component.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.buy;

/**
 * 入口
 */
public interface BuyPage_GeneratedInjector {
  void injectBuyPage(BuyPage buyPage);
}
