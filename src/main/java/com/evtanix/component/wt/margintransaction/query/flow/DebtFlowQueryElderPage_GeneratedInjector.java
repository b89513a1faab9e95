/*
 * Declares one method that injects dependencies into a DebtFlowQueryElderPage.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

public interface DebtFlowQueryElderPage_GeneratedInjector {
  void injectDebtFlowQueryElderPage(DebtFlowQueryElderPage debtFlowQueryElderPage);
}
