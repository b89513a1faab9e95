/*
 * Implemented by a Dagger component to inject an RZRQPurchaseElderPage's fields.
 */
package com.evtanix.component.wt.ipo.purchase;

public interface RZRQPurchaseElderPage_GeneratedInjector {
  void injectRZRQPurchaseElderPage(RZRQPurchaseElderPage rZRQPurchaseElderPage);
}
