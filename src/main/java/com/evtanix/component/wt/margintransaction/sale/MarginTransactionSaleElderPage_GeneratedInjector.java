/*
 * Interface the component is cast to so that Hilt_MarginTransactionSaleElderPage can inject a
 * MarginTransactionSaleElderPage.
 */
package com.evtanix.component.wt.margintransaction.sale;

public interface MarginTransactionSaleElderPage_GeneratedInjector {
  void injectMarginTransactionSaleElderPage(MarginTransactionSaleElderPage marginTransactionSaleElderPage);
}
