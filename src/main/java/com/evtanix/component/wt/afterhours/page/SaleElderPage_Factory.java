/*
 * Dagger factory that returns a new SaleElderPage on each get, while create always yields the one
 * InstanceHolder factory.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class SaleElderPage_Factory implements Factory<SaleElderPage> {
    @Override
    public SaleElderPage get() {
        return newInstance();
    }

    public static SaleElderPage_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SaleElderPage newInstance() {
        return new SaleElderPage();
    }

    public static final class InstanceHolder {
        /**
         * Initialized when InstanceHolder is first touched.
         */
        public static final SaleElderPage_Factory INSTANCE = new SaleElderPage_Factory();
    }
}
