/*
 * Injection hook for BaseForceCommunicationPasswordModifyPage, used by
 * Hilt_BaseForceCommunicationPasswordModifyPage.injectPage.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

public interface BaseForceCommunicationPasswordModifyPage_GeneratedInjector {
  void injectBaseForceCommunicationPasswordModifyPage(BaseForceCommunicationPasswordModifyPage baseForceCommunicationPasswordModifyPage);
}
