/*
 * Component hook that Hilt_HoldingElderPage.inject() calls to inject a HoldingElderPage.
 */
package com.evtanix.component.wt.margintransaction.holding;

public interface HoldingElderPage_GeneratedInjector {
  void injectHoldingElderPage(HoldingElderPage holdingElderPage);
}
