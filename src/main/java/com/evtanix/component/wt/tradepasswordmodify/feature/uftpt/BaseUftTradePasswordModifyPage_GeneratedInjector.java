/*
 * Declares the one method a Hilt component implements to inject a BaseUftTradePasswordModifyPage.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.uftpt;

public interface BaseUftTradePasswordModifyPage_GeneratedInjector {
  void injectBaseUftTradePasswordModifyPage(BaseUftTradePasswordModifyPage baseUftTradePasswordModifyPage);
}
