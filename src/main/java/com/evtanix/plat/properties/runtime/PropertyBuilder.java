/*
 * Static helpers load java.util.Properties from three places: the app cache directory, the APK
 * assets, and the app's private files. Each loader swallows IOException and returns whatever was
 * read, so a missing file gives an empty Properties object rather than an error. The remaining
 * helpers parse numbers with 0 as the fallback, compare text, and look a key up in an override set
 * before falling back to a base set. The one-letter methods only forward to the named ones.
 */
package com.evtanix.plat.properties.runtime;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public abstract class PropertyBuilder {

    public static Properties loadFromCache(Context ctx, String name) {
        Properties properties = new Properties();
        try {
            File file = new File(ctx.getCacheDir(), name);
            // A missing file throws FileNotFoundException, an IOException, so the caller gets an
            // empty Properties object.
            FileInputStream fileInputStream = new FileInputStream(file);
            properties.load(fileInputStream);
            fileInputStream.close();
        } catch (IOException e) {
            //其实没必要处理啊
        }
        return properties;
    }

    /**
     * 以 UTF-8 读取 assets 中的 properties 文件
     *
     * @param name properties 文件名
     */
    public static Properties loadFromAssets(Context ctx, String name) {
        Properties properties = new Properties();
        try {
            // The open fails with IOException when the asset does not exist, and the result is
            // then empty.
            InputStream inputStream = ctx.getAssets().open(name);
            properties.load(new InputStreamReader(inputStream, "UTF-8"));
            inputStream.close();
        } catch (IOException e) {
            //不处理
        }
        return properties;
    }

    public static Properties loadFromFile(Context ctx, String name) {
        Properties properties = new Properties();
        try {
            // openFileInput reads from the app's internal files directory, not from the cache
            // directory.
            InputStream inputStream = ctx.openFileInput(name);
            properties.load(new InputStreamReader(inputStream, "UTF-8"));
            inputStream.close();
        } catch (IOException e) {
            //不处理
        }
        return properties;
    }

    /**
     * Reads the single character at index. For example, ("1024", 2) gives "2" and returns 2. A
     * non-digit, a null string or an index outside the string throws, and the catch turns that
     * into 0.
     */
    public static int parseDigitAt(String digit, int index) {
        try {
            return Integer.parseInt(digit.substring(index, index + 1));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "42" gives 42, while null, "abc" and out-of-range text such as "3000000000" give 0; a real
     * "0" looks the same as a failure.
     */
    public static int parseIntOrZero(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isEqual(CharSequence str1, CharSequence str2) {
        // TextUtils.equals treats two nulls as equal and null versus non-null as unequal.
        return TextUtils.equals(str1, str2);
    }

    public static String getMergedProperty(Properties dp, Properties p, String name) {
        // Values in p override values in dp. For example, if dp has k=1 and p has k=2, the result
        // is "2"; if p lacks k, it is "1". dp must be non-null because it is read on both
        // branches, even when p already has the key.
        return p != null ? p.getProperty(name, dp.getProperty(name)) : dp.getProperty(name);
    }

    public static String getMergedPropertyOr(Properties dp, Properties p, String name, String def) {
        // Lookup order is p, then dp, then def. If neither set holds the name, def is returned,
        // and p may be null.
        return p != null ? p.getProperty(name, dp.getProperty(name, def)) : dp.getProperty(name, def);
    }

    // Short names some property classes call these helpers by.

    /** Same as isEqual: whether the value equals the expected text. */
    public static boolean a(String expected, String value) {
        // Three overloads share the name a and differ only in their parameters: two Strings
        // compare, four arguments merge, and a Context with a String loads from the cache
        // directory.
        return isEqual(expected, value);
    }

    /** Same as isEqual: whether the value equals the expected text. */
    public static boolean resolveValue(String expected, String value) {
        return isEqual(expected, value);
    }

    /** Same as getMergedPropertyOr. */
    public static String a(Properties dp, Properties p, String name, String def) {
        return getMergedPropertyOr(dp, p, name, def);
    }

    /** Same as loadFromAssets. */
    public static Properties b(Context ctx, String name) {
        return loadFromAssets(ctx, name);
    }

    /** Same as loadFromFile. */
    public static Properties c(Context ctx, String name) {
        return loadFromFile(ctx, name);
    }

    /** Same as loadFromCache. */
    public static Properties a(Context ctx, String name) {
        return loadFromCache(ctx, name);
    }
}
