/*
 * Declares the method a component implements to fill a DynamicMarginTradeHomePage's injected
 * members.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic;

public interface DynamicMarginTradeHomePage_GeneratedInjector {
  void injectDynamicMarginTradeHomePage(DynamicMarginTradeHomePage dynamicMarginTradeHomePage);
}
