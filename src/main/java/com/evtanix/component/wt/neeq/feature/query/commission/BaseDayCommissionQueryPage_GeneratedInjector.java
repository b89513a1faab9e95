/*
 * Declares the one method that injects a day commission query page.
 */
package com.evtanix.component.wt.neeq.feature.query.commission;

public interface BaseDayCommissionQueryPage_GeneratedInjector {
  void injectBaseDayCommissionQueryPage(BaseDayCommissionQueryPage baseDayCommissionQueryPage);
}
