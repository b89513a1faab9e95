/*
 * Lets the page component inject fields into a CancelOrderWithAllWtDataPage;
 * Hilt_CancelOrderWithAllWtDataPage.inject calls it.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder;

public interface CancelOrderWithAllWtDataPage_GeneratedInjector {
  void injectCancelOrderWithAllWtDataPage(CancelOrderWithAllWtDataPage cancelOrderWithAllWtDataPage);
}
