/*
 * Declares one method that injects dependencies into a DeliveryOrderQueryPage.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

public interface DeliveryOrderQueryPage_GeneratedInjector {
  void injectDeliveryOrderQueryPage(DeliveryOrderQueryPage deliveryOrderQueryPage);
}
