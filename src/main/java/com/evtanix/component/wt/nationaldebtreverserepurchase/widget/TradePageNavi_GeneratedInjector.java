/*
 * Generated injector that the page component is cast to before injecting a TradePageNavi.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget;

public interface TradePageNavi_GeneratedInjector {
  void injectTradePageNavi(TradePageNavi pageNavi);
}
