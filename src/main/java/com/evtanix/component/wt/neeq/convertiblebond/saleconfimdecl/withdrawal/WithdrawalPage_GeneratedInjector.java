/*
 * Lets a component fill a WithdrawalPage's injected fields in one call.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.withdrawal;

public interface WithdrawalPage_GeneratedInjector {
  void injectWithdrawalPage(WithdrawalPage withdrawalPage);
}
