/*
 * Hilt_FundCancelPage casts its component to this type and calls this method with itself.
 */
package com.evtanix.component.wt.etf.cancel;

public interface FundCancelPage_GeneratedInjector {
  void injectFundCancelPage(FundCancelPage fundCancelPage);
}
