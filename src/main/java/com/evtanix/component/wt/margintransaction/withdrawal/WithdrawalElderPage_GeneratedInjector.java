/*
 * A component implements this interface to inject WithdrawalElderPage through injectOnce.
 */
package com.evtanix.component.wt.margintransaction.withdrawal;

public interface WithdrawalElderPage_GeneratedInjector {
  void injectWithdrawalElderPage(WithdrawalElderPage withdrawalPage);
}
