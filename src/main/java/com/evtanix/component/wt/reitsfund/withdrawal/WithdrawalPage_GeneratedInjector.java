/*
 * Declares the hook that inject() in Hilt_WithdrawalPage calls to inject a WithdrawalPage.
 */
package com.evtanix.component.wt.reitsfund.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
  void injectWithdrawalPage(WithdrawalPage withdrawalPage);
}
