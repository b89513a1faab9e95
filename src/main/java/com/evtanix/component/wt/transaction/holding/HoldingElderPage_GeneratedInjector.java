/*
 * Declares how a component injects a HoldingElderPage; Hilt_HoldingElderPage casts its component
 * to this type.
 */
package com.evtanix.component.wt.transaction.holding;

public interface HoldingElderPage_GeneratedInjector {
  void injectHoldingElderPage(HoldingElderPage hilt_HoldingElderPage);
}
