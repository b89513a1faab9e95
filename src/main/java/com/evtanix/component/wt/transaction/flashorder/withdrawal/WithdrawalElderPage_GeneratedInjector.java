/*
 * Declares the single method through which a component injects a WithdrawalElderPage.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal;

public interface WithdrawalElderPage_GeneratedInjector {
  void injectWithdrawalElderPage(WithdrawalElderPage hilt_WithdrawalElderPage);
}
