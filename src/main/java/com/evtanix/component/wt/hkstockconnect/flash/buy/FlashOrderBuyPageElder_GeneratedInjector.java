/*
 * Component contract that Hilt_FlashOrderBuyPageElder.inject() casts to in order to inject the
 * page.
 */
package com.evtanix.component.wt.hkstockconnect.flash.buy;

public interface FlashOrderBuyPageElder_GeneratedInjector {
  void injectFlashOrderBuyPageElder(FlashOrderBuyPageElder flashOrderBuyPageElder);
}
