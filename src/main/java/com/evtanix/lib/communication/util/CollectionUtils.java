/*
 * Null-tolerant list helpers that add an item only if it is not already there, remove one item or
 * clear a list, and do nothing when the item or list is null.
 */
package com.evtanix.lib.communication.util;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {

    public static <T> List<T> addIfAbsent(List<T> list, T item) {
        if (item == null) return list;
        // Callers must keep the returned list, because a new list replaces a null one.
        if (list == null) list = new ArrayList<T>();
        if (!list.contains(item)) list.add(item);
        return list;
    }

    public static <T> void removeItem(List<T> list, T item) {
        if (item == null || list == null) return;
        list.remove(item);
    }

    public static <T> void clearList(List<T> list) {
        if (list == null) return;
        list.clear();
    }
}
