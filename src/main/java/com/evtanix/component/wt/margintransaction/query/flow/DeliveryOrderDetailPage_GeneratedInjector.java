/*
 * Declares one method that injects dependencies into a DeliveryOrderDetailPage.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

public interface DeliveryOrderDetailPage_GeneratedInjector {
  void injectDeliveryOrderDetailPage(DeliveryOrderDetailPage deliveryOrderDetailPage);
}
