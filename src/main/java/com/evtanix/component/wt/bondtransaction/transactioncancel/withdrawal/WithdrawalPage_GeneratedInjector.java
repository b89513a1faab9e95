/*
 * Declares the one method a component uses to inject a WithdrawalPage.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
  void injectWithdrawalPage(WithdrawalPage withdrawalPage);
}
