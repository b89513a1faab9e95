/*
 * Injection hook a component implements to fill BaseMultiPasswordModifyPage's fields.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

public interface BaseMultiPasswordModifyPage_GeneratedInjector {
  void injectBaseMultiPasswordModifyPage(BaseMultiPasswordModifyPage baseMultiPasswordModifyPage);
}
