/*
 * Lets the page's component inject its dependencies into a FundQueryPage.
 */
package com.evtanix.component.wt.etf.query;

public interface FundQueryPage_GeneratedInjector {
    void injectFundQueryPage(FundQueryPage fundQueryPage);
}
