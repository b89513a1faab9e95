/*
 * A Hilt component implements this to inject a PurchaseQueryPage.
 */
package com.evtanix.component.wt.bseipo.page.query;

public interface PurchaseQueryPage_GeneratedInjector {
  void injectPurchaseQueryPage(PurchaseQueryPage purchaseQueryPage);
}
