/*
 * Contract through which the page component injects a WithdrawalPage's dependency fields.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
  void injectWithdrawalPage(WithdrawalPage withdrawalPage);
}
