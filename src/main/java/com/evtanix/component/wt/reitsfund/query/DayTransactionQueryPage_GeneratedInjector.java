/*
 * Injection contract for DayTransactionQueryPage instances.
 */
package com.evtanix.component.wt.reitsfund.query;

public interface DayTransactionQueryPage_GeneratedInjector {
  void injectDayTransactionQueryPage(DayTransactionQueryPage uiPage);
}
