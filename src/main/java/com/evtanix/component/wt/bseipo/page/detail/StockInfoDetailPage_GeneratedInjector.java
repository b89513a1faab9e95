/*
 * Contract that Hilt_StockInfoDetailPage casts its component to when it injects the page.
 */
package com.evtanix.component.wt.bseipo.page.detail;

public interface StockInfoDetailPage_GeneratedInjector {
  void injectStockInfoDetailPage(StockInfoDetailPage StockInfoDetailPage);
}
