/*
 * Cast target that Hilt_SalePage uses on the component to inject a SalePage.
 */
package com.evtanix.component.wt.margintransaction.sale;

public interface SalePage_GeneratedInjector {
  void injectSalePage(SalePage salePage);
}
