/*
 * Lets a component inject dependencies into a FlashOrderSellPage instance.
 */
package com.evtanix.component.wt.hkstockconnect.flash.sell;

public interface FlashOrderSellPage_GeneratedInjector {
  void injectFlashOrderSellPage(FlashOrderSellPage flashOrderSellPage);
}
