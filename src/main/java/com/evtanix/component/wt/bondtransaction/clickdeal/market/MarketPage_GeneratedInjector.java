/*
 * Entry point the page component is cast to for injecting MarketPage.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.market;

public interface MarketPage_GeneratedInjector {
  void injectMarketPage(MarketPage marketPage);
}
