package unnamed;

import android.text.TextUtils;

import java.util.Properties;

/**
 * 摘要：该类负责查找属性
 */
public class PropertyLookupCopy {

    /**
     * 判断两个CharSequence是否相等
     *
     * @param a 第一个字符序列
     * @param b 第二个字符序列
     */
    public static boolean charSequencesEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /**
     * 获取值，先判断key是否存在于【secondLoad】里，存在就返回，不存在判断key是否存在【firstLoad】里，存在就返回。
     * 都不存在就返回null
     *
     * @param firstLoad  优先级低的文件属性
     * @param secondLoad 优先级高的文件属性
     * @param key        配置文件中的key
     */
    public static String getPropertyValue(Properties firstLoad, Properties secondLoad, String key) {
        if (secondLoad != null) {
            // firstLoad must be non-null. It is read even when secondLoad holds the key, because
            // the fallback argument is evaluated first.
            return secondLoad.getProperty(key, firstLoad.getProperty(key));
        } else {
            return firstLoad.getProperty(key);
        }
    }

    /**
     * 获取值，获取顺序【secondLoad】->【firstLoad】->defaultValue,都不存在就返回defaultValue
     *
     * @param firstLoad  优先级低的文件属性
     * @param secondLoad 优先级高的文件属性
     * @param key        配置文件中的key
     * @param defaultV   key都不存在时返回该值
     */
    public static String getPropertyValueOrDefault(Properties firstLoad, Properties secondLoad, String key, String defaultV) {
        if (secondLoad != null) {
            // A key only in firstLoad returns its value. A key in neither returns defaultV. A key
            // in secondLoad returns that value.
            return secondLoad.getProperty(key, firstLoad.getProperty(key, defaultV));
        } else {
            return firstLoad.getProperty(key, defaultV);
        }
    }

    /** Same as charSequencesEqual. */
    public static boolean textEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
