/*
 * Declares the call that Hilt_WithdrawalPage.inject() makes on the page's component to inject a
 * WithdrawalPage.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
  void injectWithdrawalPage(WithdrawalPage withdrawalPage);
}
