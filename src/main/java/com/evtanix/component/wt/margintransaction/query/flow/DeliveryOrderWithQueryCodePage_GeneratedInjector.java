/*
 * Declares one method that injects dependencies into a DeliveryOrderWithQueryCodePage instance.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

public interface DeliveryOrderWithQueryCodePage_GeneratedInjector {
  void injectDeliveryOrderWithQueryCodePage(
      DeliveryOrderWithQueryCodePage deliveryOrderWithQueryCodePage);
}
