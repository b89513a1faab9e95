/*
 * Dagger factory that builds a new HistoryCommissionQueryElderPage with its no-argument
 * constructor on every get, while the factory itself is one shared instance.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class HistoryCommissionQueryElderPage_Factory implements Factory<HistoryCommissionQueryElderPage> {
    @Override
    public HistoryCommissionQueryElderPage get() {
        return newInstance();
    }

    public static HistoryCommissionQueryElderPage_Factory create() {
        // InstanceHolder is loaded on first access, so the shared factory is created lazily.
        return InstanceHolder.INSTANCE;
    }

    public static HistoryCommissionQueryElderPage newInstance() {
        return new HistoryCommissionQueryElderPage();
    }

    public static final class InstanceHolder {
        public static final HistoryCommissionQueryElderPage_Factory INSTANCE = new HistoryCommissionQueryElderPage_Factory();
    }
}
