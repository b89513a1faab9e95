/*
 * Keeps one process-wide map from code to the object last stored for it, shared by every caller of
 * getInstance. Null codes and null data are ignored on put.
 */
package com.drateto.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Last pushed data per subscribed code, so a new listener can be served at once; cleared when a
 * code's subscription changes.
 */
public class TickDetailPushCacheManager {
    private static volatile TickDetailPushCacheManager instance;
    private final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    public static TickDetailPushCacheManager getInstance() {
        if (instance == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (TickDetailPushCacheManager.class) {
                if (instance == null) {
                    instance = new TickDetailPushCacheManager();
                }
            }
        }
        return instance;
    }

    public void put(String code, Object data) {
        if (code != null && data != null) {
            cache.put(code, data);
        }
    }

    public Object get(String code) {
        return code == null ? null : cache.get(code);
    }

    public void remove(String... codes) {
        if (codes == null) {
            return;
        }
        for (String code : codes) {
            if (code != null) {
                cache.remove(code);
            }
        }
    }

    /**
     * Empties the map in one step, and getInstance keeps returning the same instance.
     */
    public void clear() {
        cache.clear();
    }
}
