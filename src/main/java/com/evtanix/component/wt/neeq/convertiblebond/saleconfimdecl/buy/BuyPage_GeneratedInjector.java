/*
 * Lets a component fill a BuyPage's injected fields in one call.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.buy;

public interface BuyPage_GeneratedInjector {
  void injectBuyPage(BuyPage buyPage);
}
