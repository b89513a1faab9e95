/*
 * Implemented by a Dagger component to inject a PurchasePage's fields.
 */
package com.evtanix.component.wt.ipo.purchase;

public interface PurchasePage_GeneratedInjector {
  void injectPurchasePage(PurchasePage purchasePage);
}
