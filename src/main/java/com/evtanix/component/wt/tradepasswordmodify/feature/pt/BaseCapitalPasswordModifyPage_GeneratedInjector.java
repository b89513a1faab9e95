/*
 * Injection hook for BaseCapitalPasswordModifyPage, used by
 * Hilt_BaseCapitalPasswordModifyPage.injectPage.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

public interface BaseCapitalPasswordModifyPage_GeneratedInjector {
  void injectBaseCapitalPasswordModifyPage(BaseCapitalPasswordModifyPage baseCapitalPasswordModifyPage);
}
