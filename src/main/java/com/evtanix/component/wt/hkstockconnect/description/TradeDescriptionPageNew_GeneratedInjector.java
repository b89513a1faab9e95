/*
 * Component contract that Hilt_TradeDescriptionPageNew.inject() casts to in order to inject the
 * page.
 */
package com.evtanix.component.wt.hkstockconnect.description;

public interface TradeDescriptionPageNew_GeneratedInjector {
  void injectTradeDescriptionPageNew(TradeDescriptionPageNew tradeDescriptionPageNew);
}
