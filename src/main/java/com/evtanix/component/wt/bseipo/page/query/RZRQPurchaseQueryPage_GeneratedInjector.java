/*
 * A Hilt component implements this to inject an RZRQPurchaseQueryPage.
 */
package com.evtanix.component.wt.bseipo.page.query;

public interface RZRQPurchaseQueryPage_GeneratedInjector {
  void injectRZRQPurchaseQueryPage(RZRQPurchaseQueryPage rZRQPurchaseQueryPage);
}
