/*
 * Cast target that Hilt_SaleElderPage uses on the component to inject a SaleElderPage.
 */
package com.evtanix.component.wt.margintransaction.sale;

public interface SaleElderPage_GeneratedInjector {
  void injectSaleElderPage(SaleElderPage saleElderPage);
}
