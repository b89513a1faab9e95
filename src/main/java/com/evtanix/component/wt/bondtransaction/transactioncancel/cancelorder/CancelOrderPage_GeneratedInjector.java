/*
 * Declares the one method a component uses to inject a CancelOrderPage.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelorder;

public interface CancelOrderPage_GeneratedInjector {
  void injectCancelOrderPage(CancelOrderPage cancelOrderPage);
}
