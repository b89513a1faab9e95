/*
 * Lets a component inject dependencies into a FlashOrderSellPageElder instance.
 */
package com.evtanix.component.wt.hkstockconnect.flash.sell;

public interface FlashOrderSellPageElder_GeneratedInjector {
  void injectFlashOrderSellPageElder(FlashOrderSellPageElder flashOrderSellPageElder);
}
