/*
 * Dagger factory that constructs a new HomeElderPage on each get, while create always returns the
 * same InstanceHolder singleton.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class HomeElderPage_Factory implements Factory<HomeElderPage> {
    @Override
    public HomeElderPage get() {
        return newInstance();
    }

    public static HomeElderPage_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static HomeElderPage newInstance() {
        // Takes no arguments, so the factory keeps no dependencies.
        return new HomeElderPage();
    }

    public static final class InstanceHolder {
        public static final HomeElderPage_Factory INSTANCE = new HomeElderPage_Factory();
    }
}
