/*
 * Implemented by a Dagger component to inject a QuickPurchaseElderPage's fields.
 */
package com.evtanix.component.wt.ipo.purchase;

public interface QuickPurchaseElderPage_GeneratedInjector {
  void injectQuickPurchaseElderPage(QuickPurchaseElderPage quickPurchaseElderPage);
}
