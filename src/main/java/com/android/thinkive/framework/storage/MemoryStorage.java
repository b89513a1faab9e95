package com.android.thinkive.framework.storage;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide key/value store in memory: every instance reads and writes the same map, so data
 * saved by one component (for example a push worker) can be loaded by another (a receiver). A
 * value is loaded as the type it was saved with (text, a JSON object ...).
 */
public class MemoryStorage {

    private static final ConcurrentHashMap<String, Object> DATA = new ConcurrentHashMap<>();

    public void saveData(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            DATA.remove(key);
        } else {
            DATA.put(key, value);
        }
    }

    /** The saved value, or null when nothing is saved under the key. */
    @SuppressWarnings("unchecked")
    public <T> T loadData(String key) {
        return key == null ? null : (T) DATA.get(key);
    }

    public void removeData(String key) {
        if (key != null) {
            DATA.remove(key);
        }
    }
}
