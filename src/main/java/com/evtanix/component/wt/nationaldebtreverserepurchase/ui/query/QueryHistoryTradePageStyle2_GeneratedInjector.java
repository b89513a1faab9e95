/*
 * Declares one method through which a QueryHistoryTradePageStyle2 has its dependencies injected.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

public interface QueryHistoryTradePageStyle2_GeneratedInjector {
  void injectQueryHistoryTradePageStyle2(QueryHistoryTradePageStyle2 hiltGeneratedInjectedParameter);
}
