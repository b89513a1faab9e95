/*
 * inject() in Hilt_SaleElderPage casts the component to this interface to fill a SaleElderPage.
 */
package com.evtanix.component.wt.transaction.sale;

public interface SaleElderPage_GeneratedInjector {
  void injectSaleElderPage(SaleElderPage saleElderPage);
}
