/*
 * Declares the method that injects a DirectRepaymentPage, called from
 * Hilt_DirectRepaymentPage.inject().
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepayment;

public interface DirectRepaymentPage_GeneratedInjector {
  void injectDirectRepaymentPage(DirectRepaymentPage directRepaymentPage);
}
