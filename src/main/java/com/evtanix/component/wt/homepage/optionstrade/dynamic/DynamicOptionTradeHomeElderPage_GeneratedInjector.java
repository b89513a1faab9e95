/*
 * Cast target for Hilt_DynamicOptionTradeHomeElderPage.inject(), which passes the elder page here
 * for injection.
 */
package com.evtanix.component.wt.homepage.optionstrade.dynamic;

public interface DynamicOptionTradeHomeElderPage_GeneratedInjector {
  void injectDynamicOptionTradeHomeElderPage(DynamicOptionTradeHomeElderPage dynamicOptionTradeHomeElderPage);
}
