package com.evtanix.component.wt.transaction.bjs.query;

/**
 * Entry point into the Hilt component used for field injection of the page.
 */
public interface DayCommissionQueryPage_GeneratedInjector {
  /**
   * Invoked from Hilt_DayCommissionQueryPage.injectPage to fill the page's injected fields.
   */
  void injectDayCommissionQueryPage(DayCommissionQueryPage provides);
}
