/*
 * Keeps one shared cache of HKTItem lists keyed by code. sizeOf counts every entry as 1, so the
 * limit of 2 means two entries, and adding a third evicts the least recently used.
 */
package com.drateto.core;

import androidx.collection.LruCache;

import com.drateto.core.bean.HKTItem;
import com.drateto.core.util.SseSerializable;

import java.util.List;

public class CacheHKTChart implements SseSerializable {
    private static CacheHKTChart instance = new CacheHKTChart();
    private LruCache<String, List<HKTItem>> cache;

    private CacheHKTChart() {
        cache = new LruCache<String, List<HKTItem>>(2) {
            @Override
            protected int sizeOf(String key, List<HKTItem> value) {
                return 1;
            }
        };
    }

    public static CacheHKTChart getInstance() {
        return instance;
    }

    public void addToCache(String code, List<HKTItem> list) {
        cache.put(code, list);
    }

    public void clearAll() {
        cache.evictAll();
    }

    public List<HKTItem> getFromCache(String code) {
        return cache.get(code);
    }

    /**
     * Estimates kilobytes from the length of the snapshot's toString text, not from memory use;
     * 2048 bytes of text gives 2.0.
     */
    public double getSize() {
        return cache.snapshot().toString().getBytes().length / 1024.0;
    }

    public void removeCache(String code) {
        cache.remove(code);
    }
}
