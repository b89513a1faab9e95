/*
 * Lazily created singleton that holds one StockClassifyProvider by a strong reference and forwards
 * classification requests to it.
 */
package com.evtanix.android.util;

import android.text.TextUtils;

public class StockMarketConfigManager {
    public StockClassifyProvider provider;
    public static StockMarketConfigManager instance;

    public static StockMarketConfigManager getInstance() {
        if (instance == null) {
            instance = new StockMarketConfigManager();
        }
        return instance;
    }

    public StockClassifyProvider.Classification classify(String marketId, String productCode) {
        // It returns null, meaning no classification, when either argument is null or empty or
        // when no provider has been set, so callers must check for null.
        if (TextUtils.isEmpty(marketId) || TextUtils.isEmpty(productCode)) {
            return null;
        }
        if (provider == null) {
            return null;
        }
        return provider.classify(marketId, productCode);
    }

    public void setProvider(StockClassifyProvider provider) {
        this.provider = provider;
    }
}
