/*
 * Declares the method a component uses to inject dependencies into a DayTransactionQueryElderPage.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

public interface DayTransactionQueryElderPage_GeneratedInjector {
  void injectDayTransactionQueryElderPage(
      DayTransactionQueryElderPage dayTransactionQueryElderPage);
}
