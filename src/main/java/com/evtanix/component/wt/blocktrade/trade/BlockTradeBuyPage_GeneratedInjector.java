/*
 * Declares the hook through which Dagger injects fields into a BlockTradeBuyPage.
 */
package com.evtanix.component.wt.blocktrade.trade;

public interface BlockTradeBuyPage_GeneratedInjector {
  void injectBlockTradeBuyPage(BlockTradeBuyPage blockTradeBuyPage);
}
