/*
 * Dagger factory for HistoryCommissionQueryPage: get and newInstance each return a fresh page,
 * while create hands out one shared factory.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class HistoryCommissionQueryPage_Factory implements Factory<HistoryCommissionQueryPage> {
    @Override
    public HistoryCommissionQueryPage get() {
        return newInstance();
    }

    public static HistoryCommissionQueryPage_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static HistoryCommissionQueryPage newInstance() {
        return new HistoryCommissionQueryPage();
    }

    public static final class InstanceHolder {
        /**
         * Kept in a nested class, so the JVM creates it only when InstanceHolder is first
         * accessed.
         */
        public static final HistoryCommissionQueryPage_Factory INSTANCE = new HistoryCommissionQueryPage_Factory();
    }
}
