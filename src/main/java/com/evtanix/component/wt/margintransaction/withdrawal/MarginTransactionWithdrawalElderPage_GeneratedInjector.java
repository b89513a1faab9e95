/*
 * A component implements this interface to inject MarginTransactionWithdrawalElderPage; the base
 * page casts its component to it.
 */
package com.evtanix.component.wt.margintransaction.withdrawal;

public interface MarginTransactionWithdrawalElderPage_GeneratedInjector {
  void injectMarginTransactionWithdrawalElderPage(MarginTransactionWithdrawalElderPage marginTransactionWithdrawalPage);
}
