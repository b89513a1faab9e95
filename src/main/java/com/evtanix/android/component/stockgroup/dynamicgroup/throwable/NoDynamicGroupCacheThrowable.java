package com.evtanix.android.component.stockgroup.dynamicgroup.throwable;

/**
 * Thrown when the cached dynamic-group JSON holds no group data, so the groups must be
 * downloaded again.
 */
public class NoDynamicGroupCacheThrowable extends Exception {

    public NoDynamicGroupCacheThrowable() {
        super("no dynamic group cache");
    }

    public NoDynamicGroupCacheThrowable(String message) {
        super(message);
    }
}
