/*
 * Entry point that Hilt_HKWithdrawaslPage casts its component to for injecting the page.
 */
package com.evtanix.component.wt.hkstockconnect.withdrawals;

public interface HKWithdrawaslPage_GeneratedInjector {
  void injectHKWithdrawaslPage(HKWithdrawaslPage hkWithdrawaslPage);
}
