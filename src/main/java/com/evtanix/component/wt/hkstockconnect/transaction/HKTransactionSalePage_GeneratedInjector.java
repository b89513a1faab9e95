/*
 * Component hook that Hilt_HKTransactionSalePage.injectPage casts to, and then calls, to inject
 * the page.
 */
package com.evtanix.component.wt.hkstockconnect.transaction;

public interface HKTransactionSalePage_GeneratedInjector {
  void injectHKTransactionSalePage(HKTransactionSalePage page);
}
