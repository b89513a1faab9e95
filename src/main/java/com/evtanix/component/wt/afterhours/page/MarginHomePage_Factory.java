/*
 * Dagger factory: get constructs a new MarginHomePage each time, and create returns the stateless
 * shared factory from InstanceHolder.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class MarginHomePage_Factory implements Factory<MarginHomePage> {
    @Override
    public MarginHomePage get() {
        return newInstance();
    }

    public static MarginHomePage_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MarginHomePage newInstance() {
        // Takes no dependencies, so every page is built identically.
        return new MarginHomePage();
    }

    public static final class InstanceHolder {
        public static final MarginHomePage_Factory INSTANCE = new MarginHomePage_Factory();
    }
}
