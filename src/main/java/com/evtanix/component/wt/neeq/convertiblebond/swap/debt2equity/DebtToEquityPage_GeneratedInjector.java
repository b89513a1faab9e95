/*
 * Contract through which the page component injects a DebtToEquityPage's dependency fields.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.debt2equity;

public interface DebtToEquityPage_GeneratedInjector {
  void injectDebtToEquityPage(DebtToEquityPage debtToEquityPage);
}
