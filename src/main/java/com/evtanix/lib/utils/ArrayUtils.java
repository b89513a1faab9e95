package com.evtanix.lib.utils;

import java.lang.reflect.Array;

/** Array helpers. */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** The element at index of any array, or def when the array is null or too short. */
    public static Object getOrDefault(Object array, int index, Object def) {
        if (array == null || !array.getClass().isArray() || index < 0 || index >= Array.getLength(array)) {
            return def;
        }
        Object v = Array.get(array, index);
        return v == null ? def : v;
    }

    public static <T> int indexOf(T[] array, T value) {
        if (array == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (value == null ? array[i] == null : value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }
}
