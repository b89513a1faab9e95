/*
 * Declares the method a component implements to inject a DynamicMarginTradeHomeElderPage's
 * members.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic;

public interface DynamicMarginTradeHomeElderPage_GeneratedInjector {
  void injectDynamicMarginTradeHomeElderPage(DynamicMarginTradeHomeElderPage dynamicMarginTradeHomeElderPage);
}
