/*
 * Declares the single call through which the page's component injects members into a PaySortPage;
 * Hilt_PaySortPage casts its component to this type.
 */
package com.evtanix.component.wt.ipo.pay;

public interface PaySortPage_GeneratedInjector {
  void injectPaySortPage(PaySortPage paySortPage);
}
