/*
 * Hilt_FundSubscriptionCancelPage casts its component to this type and calls this method with
 * itself.
 */
package com.evtanix.component.wt.etf.cancel;

public interface FundSubscriptionCancelPage_GeneratedInjector {
  void injectFundSubscriptionCancelPage(FundSubscriptionCancelPage fundSubscriptionCancelPage);
}
