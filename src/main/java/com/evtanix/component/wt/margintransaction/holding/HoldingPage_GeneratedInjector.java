/*
 * Component hook that Hilt_HoldingPage.inject() calls to inject a HoldingPage.
 */
package com.evtanix.component.wt.margintransaction.holding;

public interface HoldingPage_GeneratedInjector {
  void injectHoldingPage(HoldingPage holdingPage);
}
