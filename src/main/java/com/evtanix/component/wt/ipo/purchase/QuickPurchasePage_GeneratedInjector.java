/*
 * Implemented by a Dagger component to inject a QuickPurchasePage's fields.
 */
package com.evtanix.component.wt.ipo.purchase;

public interface QuickPurchasePage_GeneratedInjector {
  void injectQuickPurchasePage(QuickPurchasePage quickPurchasePage);
}
