package com.evtanix.component.wt.transaction.query.detail;

/**
 * Implemented by the Dagger component that serves DeliveryOrderDetailPage.
 */
public interface DeliveryOrderDetailPage_GeneratedInjector {
  /**
   * Injects dependencies into {@code
   * com.evtanix.component.wt.transaction.query.detail.DeliveryOrderDetailPage}
   *
   * @param deliveryOrderDetailPage the component to inject into
   */
  void injectDeliveryOrderDetailPage(DeliveryOrderDetailPage deliveryOrderDetailPage);
}
