/*
 * Implemented by the page component; Hilt_SalePage calls it to inject SalePage.
 */
package com.evtanix.component.wt.transaction.booking.sale;

public interface SalePage_GeneratedInjector {


  public void injectSalePage(SalePage salePage);

}
