/*
 * Lets a component inject dependencies into a HoldingPage instance.
 */
package com.evtanix.component.wt.hkstockconnect.holding;

public interface HoldingPage_GeneratedInjector {
  void injectHoldingPage(HoldingPage holdingPage);
}
