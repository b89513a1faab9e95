/*
 * Lets Hilt_HoldingPage inject a HoldingPage through its page component.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.holding;

/**
 * 入口
 */
public interface HoldingPage_GeneratedInjector {
  void injectHoldingPage(HoldingPage holdingPage);
}
