/*
 * Injection entry point that Hilt_BuyElderPage reaches by casting its component to this type.
 */
package com.evtanix.component.wt.transaction.buy;

public interface BuyElderPage_GeneratedInjector {
  void injectBuyElderPage(BuyElderPage buyElderPage);
}
