/*
 * Declares the hook through which Hilt_TradeResultPage injects a TradeResultPage's members.
 */
package com.evtanix.component.wt.bseipo.page.result;

public interface TradeResultPage_GeneratedInjector {
  void injectTradeResultPage(TradeResultPage tradeResultPage);
}
