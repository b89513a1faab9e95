/*
 * Component contract that Hilt_FlashOrderBuyPage.inject() casts to in order to inject the page.
 */
package com.evtanix.component.wt.hkstockconnect.flash.buy;

public interface FlashOrderBuyPage_GeneratedInjector {
  void injectFlashOrderBuyPage(FlashOrderBuyPage flashOrderBuyPage);
}
