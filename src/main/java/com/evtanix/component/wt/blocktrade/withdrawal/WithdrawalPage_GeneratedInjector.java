/*
 * Declares the hook through which a Hilt component injects the members of a WithdrawalPage.
 */
package com.evtanix.component.wt.blocktrade.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
  void injectWithdrawalPage(WithdrawalPage WithdrawalPage);
}
