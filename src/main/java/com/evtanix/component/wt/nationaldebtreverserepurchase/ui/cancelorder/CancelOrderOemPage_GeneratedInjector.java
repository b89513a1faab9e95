/*
 * Lets the page component inject fields into a CancelOrderOemPage; Hilt_CancelOrderOemPage.inject
 * calls it.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder;

public interface CancelOrderOemPage_GeneratedInjector {
  void injectCancelOrderOemPage(CancelOrderOemPage cancelOrderOemPage);
}
