/*
 * inject() in Hilt_SalePage casts the component to this interface to fill a SalePage.
 */
package com.evtanix.component.wt.transaction.sale;

public interface SalePage_GeneratedInjector {
  void injectSalePage(SalePage salePage);
}
