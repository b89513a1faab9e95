package com.drateto.core.model;

import com.drateto.core.OHLCItem;
import com.drateto.core.response.ChartSubResponse;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In-memory cache of chart history per chart type (period) and cache key (symbol and count), so a
 * chart request only fetches what came after the last cached item. Lives as long as the process.
 */
public class CacheChartModel {

    private static final CacheChartModel INSTANCE = new CacheChartModel();

    private final ConcurrentHashMap<String, CopyOnWriteArrayList<OHLCItem>> chartItems = new ConcurrentHashMap<>();
    /** K-line bars per period and cache key */
    private final ConcurrentHashMap<String, CopyOnWriteArrayList<OHLCItem>> kLineItems = new ConcurrentHashMap<>();
    /** after-hours chart points per cache key */
    private final ConcurrentHashMap<String, CopyOnWriteArrayList<OHLCItem>> chartCache = new ConcurrentHashMap<>();
    /** sub-chart (indicator line) replies per cache key */
    private final ConcurrentHashMap<String, ChartSubResponse> subCharts = new ConcurrentHashMap<>();
    /** day -> previous close, per chart type and code */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> referencePrices = new ConcurrentHashMap<>();
    /** day -> previous IOPV, per chart type and code */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> referenceIOPVPrices = new ConcurrentHashMap<>();
    /** volume-ratio base (average volume a minute), per chart type and code */
    private final ConcurrentHashMap<String, Double> volumeRatioBases = new ConcurrentHashMap<>();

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

    /** Same store as setChartItems/putChartItems: the intraday items of the chart type and code. */
    public CopyOnWriteArrayList<OHLCItem> getCachedHistoryItems(String chartType, String cacheKey) {
        return getChartItems(chartType, cacheKey);
    }

    /** Replaces the cached items; null items remove the entry. */
    public void setChartItems(String chartType, String cacheKey, CopyOnWriteArrayList<OHLCItem> items) {
        if (items == null) {
            chartItems.remove(key(chartType, cacheKey));
        } else {
            chartItems.put(key(chartType, cacheKey), items);
        }
    }

    public void clearChartItems(String chartType, String cacheKey) {
        chartItems.remove(key(chartType, cacheKey));
    }

    public void removeChartItems(String chartType, String cacheKey) {
        chartItems.remove(key(chartType, cacheKey));
    }

    /** The cached K-line bars, or null when none are cached. */
    public CopyOnWriteArrayList<OHLCItem> getKLineCache(String period, String cacheKey) {
        return kLineItems.get(key(period, cacheKey));
    }

    /** Replaces the cached bars; null bars are not stored. */
    public void putKLineCache(String period, String cacheKey, CopyOnWriteArrayList<OHLCItem> items) {
        if (items != null) {
            kLineItems.put(key(period, cacheKey), items);
        }
    }

    /** The cached after-hours points, or null when none are cached. */
    public CopyOnWriteArrayList<OHLCItem> getChartCache(String cacheKey) {
        return cacheKey == null ? null : chartCache.get(cacheKey);
    }

    public void putChartCache(String cacheKey, CopyOnWriteArrayList<OHLCItem> items) {
        if (cacheKey != null && items != null) {
            chartCache.put(cacheKey, items);
        }
    }

    public void removeChartCache(String cacheKey) {
        if (cacheKey != null) {
            chartCache.remove(cacheKey);
        }
    }

    /** The cached sub-chart reply, or null when none is cached. */
    public ChartSubResponse getSubChart(String cacheKey) {
        return cacheKey == null ? null : subCharts.get(cacheKey);
    }

    public void putSubChart(String cacheKey, ChartSubResponse response) {
        if (cacheKey != null && response != null) {
            subCharts.put(cacheKey, response);
        }
    }

    public void removeSubChart(String cacheKey) {
        if (cacheKey != null) {
            subCharts.remove(cacheKey);
        }
    }

    /** The cached day -> previous close map, or null when none is cached. */
    public ConcurrentHashMap<String, String> getReferencePrice(String chartType, String cacheKey) {
        return referencePrices.get(key(chartType, cacheKey));
    }

    public void setReferencePrice(String chartType, String cacheKey, ConcurrentHashMap<String, String> map) {
        if (map != null) {
            referencePrices.put(key(chartType, cacheKey), map);
        }
    }

    /** The cached day -> previous IOPV map, or null when none is cached. */
    public ConcurrentHashMap<String, String> getReferenceIOPVPrice(String chartType, String cacheKey) {
        return referenceIOPVPrices.get(key(chartType, cacheKey));
    }

    public void setReferenceIOPVPrice(String chartType, String cacheKey, ConcurrentHashMap<String, String> map) {
        if (map != null) {
            referenceIOPVPrices.put(key(chartType, cacheKey), map);
        }
    }

    /** The stored volume-ratio base, or 0 when none is stored. */
    public double getVolumeRatioBase(String chartType, String cacheKey) {
        Double base = volumeRatioBases.get(key(chartType, cacheKey));
        return base == null ? 0 : base;
    }

    public void setVolumeRatioBase(String chartType, String cacheKey, double base) {
        volumeRatioBases.put(key(chartType, cacheKey), base);
    }
}
