/*
 * Stand-in for com.danga.MemCached.MemCachedClient (Greg Whalin's java_memcached 2.x, not served by
 * Maven Central). Only the members com.jalvirex.base.cache.memcached.* call. It talks to no
 * memcached server: values live in a process-local map per pool name, with the add/replace/set
 * and expiry semantics of the memcached commands; an uninitialized pool stores nothing.
 */
package com.danga.MemCached;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MemCachedClient {

    private static final Map<String, Map<String, Object[]>> stores = new HashMap<String, Map<String, Object[]>>();

    private final String poolName;

    public MemCachedClient(String poolName) {
        this.poolName = poolName;
    }

    /**
     * Empty in this stub, and setCompressThreshold below is too, so values are never compressed;
     * the library's client compresses stored values above the threshold when compression is
     * enabled.
     */
    public void setCompressEnable(boolean compressEnable) { }

    public void setCompressThreshold(long compressThreshold) { }

    private Map<String, Object[]> store() {
        SockIOPool pool = SockIOPool.findInstance(poolName);
        if (pool == null || !pool.isInitialized()) {
            return null;
        }
        Map<String, Object[]> store = stores.get(poolName);
        if (store == null) {
            store = new HashMap<String, Object[]>();
            stores.put(poolName, store);
        }
        return store;
    }

    private static boolean live(Object[] entry) {
        return entry != null && (entry[1] == null || ((Date) entry[1]).after(new Date()));
    }

    private boolean store(String cmd, String key, Object value, Date expiry) {
        if (key == null || value == null) {
            return false;
        }
        synchronized (stores) {
            Map<String, Object[]> store = store();
            if (store == null) {
                return false;
            }
            boolean present = live(store.get(key));
            if (("add".equals(cmd) && present) || ("replace".equals(cmd) && !present)) {
                return false;
            }
            // The stored object itself goes into the map, so later changes to it show up in get.
            // The library serializes the value to the server, so its get returns a separate copy.
            store.put(key, new Object[]{value, expiry});
            return true;
        }
    }

    public boolean add(String key, Object value) { return store("add", key, value, null); }

    public boolean add(String key, Object value, Date expiry) { return store("add", key, value, expiry); }

    public boolean replace(String key, Object value) { return store("replace", key, value, null); }

    public boolean replace(String key, Object value, Date expiry) { return store("replace", key, value, expiry); }

    public boolean set(String key, Object value) { return store("set", key, value, null); }

    public boolean set(String key, Object value, Date expiry) { return store("set", key, value, expiry); }

    public boolean delete(String key) {
        synchronized (stores) {
            Map<String, Object[]> store = store();
            return store != null && live(store.remove(key));
        }
    }

    public Object get(String key) {
        synchronized (stores) {
            Map<String, Object[]> store = store();
            if (store == null) {
                return null;
            }
            Object[] entry = store.get(key);
            if (!live(entry)) {
                store.remove(key);
                return null;
            }
            return entry[0];
        }
    }

    public Map<String, Object> getMulti(String[] keys) {
        Map<String, Object> result = new HashMap<String, Object>();
        for (String key : keys) {
            Object value = get(key);
            if (value != null) {
                result.put(key, value);
            }
        }
        return result;
    }

    public Object[] getMultiArray(String[] keys) {
        Object[] result = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            result[i] = get(keys[i]);
        }
        return result;
    }
}
