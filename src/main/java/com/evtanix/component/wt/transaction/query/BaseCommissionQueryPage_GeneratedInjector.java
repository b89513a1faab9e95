/*
 * Contract cast onto the page component so a BaseCommissionQueryPage instance can receive its
 * dependencies.
 */
package com.evtanix.component.wt.transaction.query;

public interface BaseCommissionQueryPage_GeneratedInjector {
  void injectBaseCommissionQueryPage(BaseCommissionQueryPage baseCommissionQueryPage);
}
