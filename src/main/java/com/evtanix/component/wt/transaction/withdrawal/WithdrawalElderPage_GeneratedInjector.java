/*
 * The injector contract that fills the dependencies of a WithdrawalElderPage.
 */
package com.evtanix.component.wt.transaction.withdrawal;

public interface WithdrawalElderPage_GeneratedInjector {
  void injectWithdrawalElderPage(WithdrawalElderPage withdrawalElderPage);
}
