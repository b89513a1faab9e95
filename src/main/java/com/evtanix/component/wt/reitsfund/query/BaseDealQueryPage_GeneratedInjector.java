/*
 * Injection contract for BaseDealQueryPage; Hilt_BaseDealQueryPage casts its component to it.
 */
package com.evtanix.component.wt.reitsfund.query;

public interface BaseDealQueryPage_GeneratedInjector {
  void injectBaseDealQueryPage(BaseDealQueryPage uiPage);
}
