/*
 * Declares the one method a Hilt component implements to inject a
 * BaseStockOptionsTradePasswordModifyPage.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions;

public interface BaseStockOptionsTradePasswordModifyPage_GeneratedInjector {
  void injectBaseStockOptionsTradePasswordModifyPage(
      BaseStockOptionsTradePasswordModifyPage baseStockOptionsTradePasswordModifyPage);
}
