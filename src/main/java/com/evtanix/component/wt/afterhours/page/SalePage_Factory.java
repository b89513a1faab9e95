/*
 * Dagger factory for SalePage: each get builds a new page with no arguments, and create returns a
 * single shared factory.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class SalePage_Factory implements Factory<SalePage> {
    @Override
    public SalePage get() {
        return newInstance();
    }

    public static SalePage_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SalePage newInstance() {
        return new SalePage();
    }

    public static final class InstanceHolder {
        public static final SalePage_Factory INSTANCE = new SalePage_Factory();
    }
}
