package com.evtanix.lib.utils;

/** Decides which list items {@link ListUtils#filterList} keeps. */
public interface ListUtilsFilter<T> {
    /** True to drop the item from the result. */
    boolean shouldFilter(T item);
}
