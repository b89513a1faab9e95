/*
 * Contract cast onto the page component so an AllotmentQueryPage instance can receive its
 * dependencies.
 */
package com.evtanix.component.wt.transaction.query;

public interface AllotmentQueryPage_GeneratedInjector {
  void injectAllotmentQueryPage(AllotmentQueryPage allotmentQueryPage);
}
