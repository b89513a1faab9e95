/*
 * Declares the call through which Hilt_OrderDeclarePage.inject() injects an OrderDeclarePage.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.orderdeclare;

public interface OrderDeclarePage_GeneratedInjector {
  void injectOrderDeclarePage(OrderDeclarePage orderDeclarePage);
}
