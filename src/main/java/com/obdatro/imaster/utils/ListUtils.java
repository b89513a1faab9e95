package com.obdatro.imaster.utils;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe list checks.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /** True when the list has an element at index. */
    public static boolean isNotEmptyAndIndexInBounds(List<?> list, int index) {
        return isNotEmpty(list) && index >= 0 && index < list.size();
    }
}
