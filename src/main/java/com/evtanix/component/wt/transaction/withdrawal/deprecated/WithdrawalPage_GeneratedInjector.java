/*
 * Declares the one call that injects dependencies into a WithdrawalPage.
 */
package com.evtanix.component.wt.transaction.withdrawal.deprecated;

public interface WithdrawalPage_GeneratedInjector {
  void injectWithdrawalPage(WithdrawalPage withdrawalPage);
}
