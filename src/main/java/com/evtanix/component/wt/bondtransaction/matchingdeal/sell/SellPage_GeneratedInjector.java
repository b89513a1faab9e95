/*
 * Lets Hilt_SellPage inject a SellPage through its page component.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.sell;

/**
 * 入口
 */
public interface SellPage_GeneratedInjector {
  void injectSellPage(SellPage sellPage);
}
