/*
 * Hilt_StockManagerPage casts its page component to this to inject StockManagerPage.
 */
package com.evtanix.android.component.hq.selfstock.ui.manager.stock;

/** The public injector. */
public interface StockManagerPage_GeneratedInjector {
  void injectStockManagerPage(StockManagerPage page);
}
