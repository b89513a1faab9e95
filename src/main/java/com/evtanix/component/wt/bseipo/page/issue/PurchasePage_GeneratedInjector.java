/*
 * Declares the call Hilt_PurchasePage uses to hand a page over for injection.
 */
package com.evtanix.component.wt.bseipo.page.issue;

public interface PurchasePage_GeneratedInjector {
  void injectPurchasePage(PurchasePage purchasePage);
}
