/*
 * Declares one method that injects dependencies into a DeliveryOrderQueryElderPage.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

public interface DeliveryOrderQueryElderPage_GeneratedInjector {
  void injectDeliveryOrderQueryElderPage(DeliveryOrderQueryElderPage deliveryOrderQueryElderPage);
}
