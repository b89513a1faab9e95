/*
 * Hilt_DayTransactionQueryElderPage casts the page's component to this type to inject a
 * DayTransactionQueryElderPage.
 */
package com.evtanix.component.wt.afterhours.page;

public interface DayTransactionQueryElderPage_GeneratedInjector {
  void injectDayTransactionQueryElderPage(DayTransactionQueryElderPage page);
}
