/*
 * Declares one method that injects dependencies into a FundFlowQueryPage.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

public interface FundFlowQueryPage_GeneratedInjector {
  void injectFundFlowQueryPage(FundFlowQueryPage fundFlowQueryPage);
}
