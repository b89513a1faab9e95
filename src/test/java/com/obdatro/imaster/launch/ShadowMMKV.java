/*
 * Stands in for MMKV under Robolectric with one static in-memory map. defaultMMKV hands out a
 * single MMKV built by reflection, and every shadowed encode, decode, remove or clear on any MMKV
 * instance works on that same shared map. The @Resetter empties the map and drops the cached
 * instance, so one test's values never reach the next. Decodes return the stored value or else the
 * caller's default, or false, 0 or null.
 */
package com.obdatro.imaster.launch;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV keeps its store in a native library that cannot load on the JVM; under Robolectric the
 * default store is this in-memory map (registered for every test by LaunchShadowProvider).
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * One map for all value types: a later encode of any type replaces whatever was stored under
     * that key.
     */
    private static final Map<String, Object> VALUES = new HashMap<>();
    private static MMKV defaultStore;

    @Resetter
    public static void reset() {
        VALUES.clear();
        defaultStore = null;
    }

    @Implementation
    protected static String initialize(Context context) {
        // Only builds the root path under the app's files folder, for example ".../files/mmkv"; no
        // native store is opened.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        if (defaultStore == null) {
            // The instance is made through the constructor taking a long handle, here 1, so no
            // native code runs; it is cached, so each later call returns this same object until
            // reset.
            defaultStore = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        }
        return defaultStore;
    }

    @Implementation
    protected boolean encode(String key, boolean value) { VALUES.put(key, value); return true; }

    @Implementation
    protected boolean encode(String key, int value) { VALUES.put(key, value); return true; }

    @Implementation
    protected boolean encode(String key, long value) { VALUES.put(key, value); return true; }

    @Implementation
    protected boolean encode(String key, float value) { VALUES.put(key, value); return true; }

    @Implementation
    protected boolean encode(String key, String value) { VALUES.put(key, value); return true; }

    /**
     * A missing key and a stored null both give def: decodeInt("x", 5) on an empty map returns 5,
     * and a String encoded as null reads back as the default although containsKey reports true.
     */
    private static <T> T get(String key, T def) {
        @SuppressWarnings("unchecked") T v = (T) VALUES.get(key);
        return v == null ? def : v;
    }

    @Implementation
    protected boolean decodeBool(String key) { return get(key, false); }

    @Implementation
    protected boolean decodeBool(String key, boolean def) { return get(key, def); }

    @Implementation
    protected int decodeInt(String key) { return get(key, 0); }

    @Implementation
    protected int decodeInt(String key, int def) { return get(key, def); }

    @Implementation
    protected long decodeLong(String key) { return get(key, 0L); }

    @Implementation
    protected long decodeLong(String key, long def) { return get(key, def); }

    @Implementation
    protected float decodeFloat(String key) { return get(key, 0f); }

    @Implementation
    protected float decodeFloat(String key, float def) { return get(key, def); }

    @Implementation
    protected String decodeString(String key) { return get(key, null); }

    @Implementation
    protected String decodeString(String key, String def) { return get(key, def); }

    @Implementation
    protected boolean containsKey(String key) { return VALUES.containsKey(key); }

    @Implementation
    protected void removeValueForKey(String key) { VALUES.remove(key); }

    @Implementation
    protected void clearAll() { VALUES.clear(); }

    /**
     * Counts entries, not bytes: two stored keys give 2.
     */
    @Implementation
    protected long totalSize() { return VALUES.size(); }
}
