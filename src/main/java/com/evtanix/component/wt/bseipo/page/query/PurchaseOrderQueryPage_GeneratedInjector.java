/*
 * A Hilt component implements this to inject a PurchaseOrderQueryPage.
 */
package com.evtanix.component.wt.bseipo.page.query;

public interface PurchaseOrderQueryPage_GeneratedInjector {
  void injectPurchaseOrderQueryPage(PurchaseOrderQueryPage purchaseOrderQueryPage);
}
