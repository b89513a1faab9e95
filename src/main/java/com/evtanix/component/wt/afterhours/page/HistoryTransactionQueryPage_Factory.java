/*
 * Dagger factory for HistoryTransactionQueryPage: each get returns a new page, and create returns
 * a single lazily created factory.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class HistoryTransactionQueryPage_Factory implements Factory<HistoryTransactionQueryPage> {
    @Override
    public HistoryTransactionQueryPage get() {
        // get does nothing beyond constructing the page with no arguments.
        return newInstance();
    }

    public static HistoryTransactionQueryPage_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static HistoryTransactionQueryPage newInstance() {
        return new HistoryTransactionQueryPage();
    }

    public static final class InstanceHolder {
        public static final HistoryTransactionQueryPage_Factory INSTANCE = new HistoryTransactionQueryPage_Factory();
    }
}
