/*
 * Lets the page component inject fields into a CancelOrderRpcPage; Hilt_CancelOrderRpcPage.inject
 * calls it.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder;

public interface CancelOrderRpcPage_GeneratedInjector {
  void injectCancelOrderRpcPage(CancelOrderRpcPage cancelOrderRpcPage);
}
