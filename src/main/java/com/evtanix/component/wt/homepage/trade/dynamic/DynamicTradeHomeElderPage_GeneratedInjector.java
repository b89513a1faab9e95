/*
 * Component-side hook that injects the fields of a DynamicTradeHomeElderPage.
 */
package com.evtanix.component.wt.homepage.trade.dynamic;

public interface DynamicTradeHomeElderPage_GeneratedInjector {
  void injectDynamicTradeHomeElderPage(DynamicTradeHomeElderPage dynamicTradeHomeElderPage);
}
