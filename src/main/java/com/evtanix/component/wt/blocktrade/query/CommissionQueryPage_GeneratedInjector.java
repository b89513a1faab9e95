/*
 * Contract the page component implements to inject members into CommissionQueryPage.
 */
package com.evtanix.component.wt.blocktrade.query;

public interface CommissionQueryPage_GeneratedInjector {
  void injectCommissionQueryPage(CommissionQueryPage commissionQueryPage);
}
