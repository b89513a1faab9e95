/*
 * Declares the method a component uses to inject a HoldingPage; Hilt_HoldingPage.inject() calls
 * it.
 */
package com.evtanix.component.wt.transaction.holding;

public interface HoldingPage_GeneratedInjector {
  void injectHoldingPage(HoldingPage hilt_HoldingPage);
}
