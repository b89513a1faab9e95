/*
 * Declares the method that injects a DirectRepaymentElderPage; Hilt_DirectRepaymentElderPage casts
 * its component to this type.
 */
package com.evtanix.component.wt.margintransaction.repayment.directrepayment;

public interface DirectRepaymentElderPage_GeneratedInjector {
  void injectDirectRepaymentElderPage(DirectRepaymentElderPage directRepaymentElderPage);
}
