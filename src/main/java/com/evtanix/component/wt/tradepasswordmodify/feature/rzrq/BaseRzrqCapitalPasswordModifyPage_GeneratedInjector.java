/*
 * Interface through which a component injects members into a BaseRzrqCapitalPasswordModifyPage;
 * Hilt_BaseRzrqCapitalPasswordModifyPage casts its component to it.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.rzrq;

public interface BaseRzrqCapitalPasswordModifyPage_GeneratedInjector {
  void injectBaseRzrqCapitalPasswordModifyPage(BaseRzrqCapitalPasswordModifyPage baseRzrqCapitalPasswordModifyPage);
}
