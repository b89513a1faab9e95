/*
 * Injection contract for DayCommissionQueryPage instances.
 */
package com.evtanix.component.wt.reitsfund.query;

public interface DayCommissionQueryPage_GeneratedInjector {
  void injectDayCommissionQueryPage(DayCommissionQueryPage uiPage);
}
