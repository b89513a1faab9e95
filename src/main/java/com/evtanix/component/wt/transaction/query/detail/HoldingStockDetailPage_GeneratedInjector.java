package com.evtanix.component.wt.transaction.query.detail;

/**
 * Implemented by the Dagger component that serves HoldingStockDetailPage.
 */
public interface HoldingStockDetailPage_GeneratedInjector {
  /**
   * Injects dependencies into {@code
   * com.evtanix.component.wt.transaction.query.detail.HoldingStockDetailPage}
   *
   * @param holdingStockDetailPage the component to inject into
   */
  void injectHoldingStockDetailPage(HoldingStockDetailPage holdingStockDetailPage);
}
