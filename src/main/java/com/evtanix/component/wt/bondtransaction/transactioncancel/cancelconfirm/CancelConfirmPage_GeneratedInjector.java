/*
 * Declares the one method a component uses to inject a CancelConfirmPage.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm;

public interface CancelConfirmPage_GeneratedInjector {
  void injectCancelConfirmPage(CancelConfirmPage cancelConfirmPage);
}
