/*
 * A Hilt component implements this to inject an RZRQPurchaseOrderQueryPage.
 */
package com.evtanix.component.wt.bseipo.page.query;

public interface RZRQPurchaseOrderQueryPage_GeneratedInjector {
  void injectRZRQPurchaseOrderQueryPage(RZRQPurchaseOrderQueryPage rZRQPurchaseOrderQueryPage);
}
