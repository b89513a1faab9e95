/*
 * Dagger factory that produces a new MarginHomeElderPage per get through newInstance, while create
 * returns one shared factory built on first use.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class MarginHomeElderPage_Factory implements Factory<MarginHomeElderPage> {
    @Override
    public MarginHomeElderPage get() {
        // Delegates, so get and direct newInstance callers build pages the same way.
        return newInstance();
    }

    public static MarginHomeElderPage_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MarginHomeElderPage newInstance() {
        return new MarginHomeElderPage();
    }

    public static final class InstanceHolder {
        public static final MarginHomeElderPage_Factory INSTANCE = new MarginHomeElderPage_Factory();
    }
}
