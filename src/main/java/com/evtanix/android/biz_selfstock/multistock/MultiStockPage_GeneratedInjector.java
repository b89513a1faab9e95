/*
 * Declares the hook through which a component injects fields into an existing MultiStockPage.
 */
package com.evtanix.android.biz_selfstock.multistock;

public interface MultiStockPage_GeneratedInjector {
  void injectMultiStockPage(MultiStockPage multiStockPage);
}
