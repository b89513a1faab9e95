/*
 * Declares one method through which a QueryTodayWtTradePage has its dependencies injected.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

public interface QueryTodayWtTradePage_GeneratedInjector {
  void injectQueryTodayWtTradePage(QueryTodayWtTradePage hiltGeneratedInjectedParameter);
}
