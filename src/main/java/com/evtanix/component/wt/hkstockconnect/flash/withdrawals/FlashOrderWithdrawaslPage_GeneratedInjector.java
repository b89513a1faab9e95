/*
 * Lets a component inject dependencies into a FlashOrderWithdrawaslPage instance.
 */
package com.evtanix.component.wt.hkstockconnect.flash.withdrawals;

public interface FlashOrderWithdrawaslPage_GeneratedInjector {
  void injectFlashOrderWithdrawaslPage(FlashOrderWithdrawaslPage flashOrderWithdrawaslPage);
}
