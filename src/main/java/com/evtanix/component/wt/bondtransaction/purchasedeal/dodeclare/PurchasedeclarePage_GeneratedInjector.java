/*
 * Declares the injection call that inject() in Hilt_PurchasedeclarePage makes after casting the
 * component.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.dodeclare;

public interface PurchasedeclarePage_GeneratedInjector {
  void injectPurchasedeclarePage(PurchasedeclarePage purchasedeclarePage);
}
