/*
 * Declares the one call that injects dependencies into a WithdrawalElderPage.
 */
package com.evtanix.component.wt.transaction.withdrawal.deprecated;

public interface WithdrawalElderPage_GeneratedInjector {
  void injectWithdrawalElderPage(WithdrawalElderPage withdrawalElderPage);
}
