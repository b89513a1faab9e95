package com.jalvirex.adf.core.cache;

/**
 * The process-wide data cache: one shared MemberCache that screens and requests use to pass
 * values to each other.
 */
public final class DataCache {

    private static final DataCache INSTANCE = new DataCache();

    private final MemberCache cache = new MemberCache();

    private DataCache() {
    }

    public static DataCache getInstance() {
        return INSTANCE;
    }

    public MemberCache getCache() {
        return cache;
    }
}
