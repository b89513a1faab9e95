/*
 * Injection entry point that Hilt_WithdrawalPage reaches by casting its component to this type.
 */
package com.evtanix.component.wt.transaction.booking.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
  void injectWithdrawalPage(WithdrawalPage withdrawalPage);
}
