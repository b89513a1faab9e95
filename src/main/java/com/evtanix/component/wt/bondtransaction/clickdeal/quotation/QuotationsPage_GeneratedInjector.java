/*
 * Entry point the page component is cast to for injecting QuotationsPage.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.quotation;

public interface QuotationsPage_GeneratedInjector {
  void injectQuotationsPage(QuotationsPage quotationsPage);
}
