/*
 * Implemented by a Dagger component to inject a PurchaseElderPage's fields.
 */
package com.evtanix.component.wt.ipo.purchase;

public interface PurchaseElderPage_GeneratedInjector {
  void injectPurchaseElderPage(PurchaseElderPage purchaseElderPage);
}
