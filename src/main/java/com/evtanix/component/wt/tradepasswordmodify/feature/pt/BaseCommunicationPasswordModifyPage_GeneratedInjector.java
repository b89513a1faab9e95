/*
 * Injection hook for BaseCommunicationPasswordModifyPage, used by
 * Hilt_BaseCommunicationPasswordModifyPage.injectPage.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

public interface BaseCommunicationPasswordModifyPage_GeneratedInjector {
  void injectBaseCommunicationPasswordModifyPage(BaseCommunicationPasswordModifyPage baseCommunicationPasswordModifyPage);
}
