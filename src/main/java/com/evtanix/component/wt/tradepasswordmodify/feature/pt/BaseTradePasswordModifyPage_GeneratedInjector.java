/*
 * Injection hook a component implements to fill BaseTradePasswordModifyPage's fields.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

public interface BaseTradePasswordModifyPage_GeneratedInjector {
  void injectBaseTradePasswordModifyPage(BaseTradePasswordModifyPage baseTradePasswordModifyPage);
}
