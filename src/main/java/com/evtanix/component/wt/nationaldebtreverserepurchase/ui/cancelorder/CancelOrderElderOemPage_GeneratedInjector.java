/*
 * Lets the page component inject fields into a CancelOrderElderOemPage.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder;

public interface CancelOrderElderOemPage_GeneratedInjector {
  void injectCancelOrderElderOemPage(CancelOrderElderOemPage cancelOrderElderOemPage);
}
