/*
 * Looks a key up in a cache layer first, then a file layer, then an optional default. A null cache
 * layer goes straight to the file layer, which is used without a null check.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Properties;

/**
 * 摘要：该类负责查找属性
 */
public class PropertyLookup {

    public static boolean charSequencesEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /**
     * E.g. if the cache lacks the key and the file has "1", the result is "1"; if neither has the
     * key, defaultValue is returned.
     */
    public static String getPropertyValueOrDefault(Properties fileProperties, Properties cacheProperties,
                                                   String key, String defaultValue) {
        if (cacheProperties == null) {
            return fileProperties.getProperty(key, defaultValue);
        } else {
            return cacheProperties.getProperty(key, fileProperties.getProperty(key, defaultValue));
        }
    }

    /**
     * Same order without a default, so a key missing from both layers gives null.
     */
    public static String getPropertyValue(Properties fileProperties, Properties cacheProperties, String key) {
        if (cacheProperties == null) {
            return fileProperties.getProperty(key);
        } else {
            return cacheProperties.getProperty(key, fileProperties.getProperty(key));
        }
    }
}
