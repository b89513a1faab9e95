/*
 * Generated injector the page component is cast to when injecting a
 * BaseHistoryCommissionQueryPage's members.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query;

public interface BaseHistoryCommissionQueryPage_GeneratedInjector {
  void injectBaseHistoryCommissionQueryPage(
      BaseHistoryCommissionQueryPage baseHistoryCommissionQueryPage);
}
