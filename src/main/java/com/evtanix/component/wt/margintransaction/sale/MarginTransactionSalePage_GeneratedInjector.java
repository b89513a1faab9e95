/*
 * Cast target that Hilt_MarginTransactionSalePage uses to inject a MarginTransactionSalePage.
 */
package com.evtanix.component.wt.margintransaction.sale;

public interface MarginTransactionSalePage_GeneratedInjector {
  void injectMarginTransactionSalePage(MarginTransactionSalePage marginTransactionSalePage);
}
