/*
 * Lets a component inject a WithdrawalPage; Hilt_WithdrawalPage.inject() calls it.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
  void injectWithdrawalPage(WithdrawalPage hilt_WithdrawalPage);
}
