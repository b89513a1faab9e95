/*
 * Declares the call that injects dependencies into an HYSelfStockFundPage.
 */
package com.evtanix.android.component.selfstock.hy.fund;

public interface HYSelfStockFundPage_GeneratedInjector {
  void injectHYSelfStockFundPage(HYSelfStockFundPage hYSelfStockFundPage);
}
