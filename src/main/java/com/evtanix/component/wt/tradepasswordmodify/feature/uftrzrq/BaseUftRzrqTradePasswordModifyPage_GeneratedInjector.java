/*
 * Declares the single method through which a Hilt component fills the injected members of a
 * BaseUftRzrqTradePasswordModifyPage.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.uftrzrq;

public interface BaseUftRzrqTradePasswordModifyPage_GeneratedInjector {
  void injectBaseUftRzrqTradePasswordModifyPage(
      BaseUftRzrqTradePasswordModifyPage baseUftRzrqTradePasswordModifyPage);
}
