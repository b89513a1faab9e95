/*
 * Lets a component fill a SalePage's injected fields in one call.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.sale;

public interface SalePage_GeneratedInjector {
  void injectSalePage(SalePage salePage);
}
