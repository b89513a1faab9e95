package com.drateto.core;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of the adjustment factors (OHLCSubResponseV2.fq) per code, so day bars are
 * adjusted without fetching the factors again. Lives as long as the process.
 */
public class CacheFuQuanK {

    private static final CacheFuQuanK INSTANCE = new CacheFuQuanK();

    private final ConcurrentHashMap<String, ArrayList<String[]>> cache = new ConcurrentHashMap<>();

    public static CacheFuQuanK getInstance() {
        return INSTANCE;
    }

    /** The cached factors of the code, or null when none are cached. */
    public ArrayList<String[]> getFromCache(String code) {
        return code == null ? null : cache.get(code);
    }

    /** An empty list is cached too (the code has no ex-right days); null is not stored. */
    public void addToCache(String code, ArrayList<String[]> fq) {
        if (code != null && fq != null) {
            cache.put(code, fq);
        }
    }
}
