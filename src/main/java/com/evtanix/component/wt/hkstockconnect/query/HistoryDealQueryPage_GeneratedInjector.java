/*
 * Hilt_HistoryDealQueryPage casts its component to this type to inject the page.
 */
package com.evtanix.component.wt.hkstockconnect.query;

public interface HistoryDealQueryPage_GeneratedInjector {
  void injectHistoryDealQueryPage(HistoryDealQueryPage uiPage);
}
