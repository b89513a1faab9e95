package com.drateto.core.model;

import com.drateto.core.OHLCItem;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-memory cache of chart history per chart type (period) and cache key (symbol and count), so a
 * chart request only fetches what came after the last cached item. Lives as long as the process.
 */
public class CacheChartModel {

    private static final CacheChartModel INSTANCE = new CacheChartModel();

    private final ConcurrentHashMap<String, CopyOnWriteArrayList<OHLCItem>> chartItems = new ConcurrentHashMap<>();

    public static CacheChartModel getInstance() {
        return INSTANCE;
    }

    private static String key(String chartType, String cacheKey) {
        return chartType + "_" + cacheKey;
    }

    /** The cached items, or null when none are cached. */
    public CopyOnWriteArrayList<OHLCItem> getChartItems(String chartType, String cacheKey) {
        return chartItems.get(key(chartType, cacheKey));
    }

    /** Replaces the cached items; null items are not stored. */
    public void putChartItems(String chartType, String cacheKey, CopyOnWriteArrayList<OHLCItem> items) {
        if (items != null) {
            chartItems.put(key(chartType, cacheKey), items);
        }
    }
}
