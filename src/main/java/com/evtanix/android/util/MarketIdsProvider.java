/*
 * Callback that supplies market id strings for each market type; the single enum constant holds a
 * display label.
 */
package com.evtanix.android.util;

public interface MarketIdsProvider {
    enum MarketType {
        BJS("北交所");
        final String name;

        MarketType(String name) {
            this.name = name;
        }
    }
    String[] getMarketIds(MarketType type);
}
