/*
 * Null-tolerant emptiness checks for lists and maps: a null collection counts as empty, and each
 * "no empty" method is the negation of its matching empty check.
 */
package com.obdatro.imaster.utils;

import java.util.List;
import java.util.Map;

public class CheckUtils {

    //判空list
    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    //非空判断list
    public static boolean isNoEmptyList(List<?> list) {
        return !isEmptyList(list);
    }

    //判空map
    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    //非空判断map
    public static boolean isNoEmptyMap(Map<?, ?> map) {
        return !isEmptyMap(map);
    }
}
