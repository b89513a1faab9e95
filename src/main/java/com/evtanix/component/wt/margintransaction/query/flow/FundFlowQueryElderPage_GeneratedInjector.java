/*
 * Declares one method that injects dependencies into a FundFlowQueryElderPage.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

public interface FundFlowQueryElderPage_GeneratedInjector {
  void injectFundFlowQueryElderPage(FundFlowQueryElderPage fundFlowQueryElderPage);
}
