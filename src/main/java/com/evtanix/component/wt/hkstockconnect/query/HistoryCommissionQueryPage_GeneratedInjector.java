/*
 * Hilt_HistoryCommissionQueryPage casts its component to this type to inject the page.
 */
package com.evtanix.component.wt.hkstockconnect.query;

public interface HistoryCommissionQueryPage_GeneratedInjector {
  void injectHistoryCommissionQueryPage(HistoryCommissionQueryPage uiPage);
}
