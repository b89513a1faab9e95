/*
 * Implemented by a Dagger component to inject an RZRQPurchasePage's fields.
 */
package com.evtanix.component.wt.ipo.purchase;

public interface RZRQPurchasePage_GeneratedInjector {
  void injectRZRQPurchasePage(RZRQPurchasePage rZRQPurchasePage);
}
