/*
 * Contract cast onto the page component so a FundDetailQueryPage instance can receive its
 * dependencies.
 */
package com.evtanix.component.wt.transaction.query;

public interface FundDetailQueryPage_GeneratedInjector {
  void injectFundDetailQueryPage(FundDetailQueryPage fundDetailQueryPage);
}
