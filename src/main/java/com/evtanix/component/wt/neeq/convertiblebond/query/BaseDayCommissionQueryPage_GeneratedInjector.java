/*
 * Generated injector the page component is cast to when injecting a BaseDayCommissionQueryPage's
 * members.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query;

public interface BaseDayCommissionQueryPage_GeneratedInjector {
  void injectBaseDayCommissionQueryPage(BaseDayCommissionQueryPage baseDayCommissionQueryPage);
}
