/*
 * Hilt_FundCancelElderPage casts its component to this type and calls this method with itself.
 */
package com.evtanix.component.wt.etf.cancel;

public interface FundCancelElderPage_GeneratedInjector {
  void injectFundCancelElderPage(FundCancelElderPage fundCancelElderPage);
}
