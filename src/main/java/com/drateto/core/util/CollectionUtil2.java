package com.drateto.core.util;

import java.util.Collection;

/** Collection helpers of the quote requests. */
public final class CollectionUtil2 {

    private CollectionUtil2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A HashMap capacity that holds expectedSize entries without resizing (load factor 0.75). */
    public static int mapInitialCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return Math.max(expectedSize, 0) + 1;
        }
        return (int) (expectedSize / 0.75f + 1.0f);
    }
}
