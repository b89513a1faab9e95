/*
 * Declares the call Hilt_RZRQPurchasePage uses to hand a page over for injection.
 */
package com.evtanix.component.wt.bseipo.page.issue;

public interface RZRQPurchasePage_GeneratedInjector {
  void injectRZRQPurchasePage(RZRQPurchasePage rZRQPurchasePage);
}
