/*
 * Lets the page's component inject its dependencies into a FundPurchasePage.
 */
package com.evtanix.component.wt.etf.purchase;

public interface FundPurchasePage_GeneratedInjector {
    void injectFundPurchasePage(FundPurchasePage fundPurchasePage);
}
