/*
 * Contract cast onto the page component so a DeliveryOrderQueryPage instance can receive its
 * dependencies.
 */
package com.evtanix.component.wt.transaction.query;

public interface DeliveryOrderQueryPage_GeneratedInjector {
  void injectDeliveryOrderQueryPage(DeliveryOrderQueryPage deliveryOrderQueryPage);
}
