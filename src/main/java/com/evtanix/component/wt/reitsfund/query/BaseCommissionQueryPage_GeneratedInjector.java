/*
 * Injection contract for BaseCommissionQueryPage; Hilt_BaseCommissionQueryPage casts its component
 * to it.
 */
package com.evtanix.component.wt.reitsfund.query;

public interface BaseCommissionQueryPage_GeneratedInjector {
  void injectBaseCommissionQueryPage(BaseCommissionQueryPage uiPage);
}
