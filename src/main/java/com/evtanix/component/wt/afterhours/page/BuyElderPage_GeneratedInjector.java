/*
 * Hilt_BuyElderPage casts its component to this type to inject a BuyElderPage.
 */
package com.evtanix.component.wt.afterhours.page;

public interface BuyElderPage_GeneratedInjector {
  void injectBuyElderPage(BuyElderPage page);
}
