/*
 * Contract that Hilt_RZRQStockInfoDetailPage casts the component to when it injects the page.
 */
package com.evtanix.component.wt.bseipo.page.detail;

public interface RZRQStockInfoDetailPage_GeneratedInjector {
  void injectRZRQStockInfoDetailPage(RZRQStockInfoDetailPage RZRQStockInfoDetailPage);
}
