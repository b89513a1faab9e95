/*
 * Interface through which Hilt_BaseRzrqTradePasswordModifyPage's component injects members into a
 * BaseRzrqTradePasswordModifyPage.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.rzrq;

public interface BaseRzrqTradePasswordModifyPage_GeneratedInjector {
  void injectBaseRzrqTradePasswordModifyPage(BaseRzrqTradePasswordModifyPage baseRzrqTradePasswordModifyPage);
}
