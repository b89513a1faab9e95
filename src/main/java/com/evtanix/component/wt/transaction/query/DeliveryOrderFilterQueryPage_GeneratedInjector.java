/*
 * Contract cast onto the page component so a DeliveryOrderFilterQueryPage instance can receive its
 * dependencies.
 */
package com.evtanix.component.wt.transaction.query;

public interface DeliveryOrderFilterQueryPage_GeneratedInjector {
  void injectDeliveryOrderFilterQueryPage(DeliveryOrderFilterQueryPage deliveryOrderFilterQueryPage);
}
