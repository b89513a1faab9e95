package com.evtanix.component.wt.blocktrade.query.market;

/**
 * The page's component must implement this interface, or the cast in injectMarketQueryPage2 fails
 * at runtime.
 */
public interface MarketQueryPage_GeneratedInjector {
    void injectMarketQueryPage(MarketQueryPage marketQueryPage);
}
