/*
 * Declares the call that injects dependencies into an HYSelfStockCombinePage.
 */
package com.evtanix.android.component.selfstock.hy.combine;

public interface HYSelfStockCombinePage_GeneratedInjector {
  void injectHYSelfStockCombinePage(HYSelfStockCombinePage hYSelfStockCombinePage);
}
