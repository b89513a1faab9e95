/*
 * Declares the one injection method that fills a BuyPage's dependencies.
 */
package com.evtanix.component.wt.transaction.booking.buy;

public interface BuyPage_GeneratedInjector {
    void injectBuyPage(BuyPage buyPage);
}
