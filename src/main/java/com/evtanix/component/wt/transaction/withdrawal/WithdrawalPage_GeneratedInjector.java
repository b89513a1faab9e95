/*
 * The injector contract that fills the dependencies of a WithdrawalPage.
 */
package com.evtanix.component.wt.transaction.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
  void injectWithdrawalPage(WithdrawalPage withdrawalPage);
}
