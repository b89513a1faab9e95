/*
 * Contract cast onto the page component so a QueryPage instance can receive its dependencies.
 */
package com.evtanix.component.wt.transaction.query;

public interface QueryPage_GeneratedInjector {
  void injectQueryPage(QueryPage queryPage);
}
