/*
 * Dagger factory that returns a new HistoryTransactionQueryElderPage from each get call, using
 * newInstance's no-argument constructor.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class HistoryTransactionQueryElderPage_Factory implements Factory<HistoryTransactionQueryElderPage> {
    @Override
    public HistoryTransactionQueryElderPage get() {
        return newInstance();
    }

    public static HistoryTransactionQueryElderPage_Factory create() {
        // Every caller of create gets the same factory object, which holds no state of its own.
        return InstanceHolder.INSTANCE;
    }

    public static HistoryTransactionQueryElderPage newInstance() {
        return new HistoryTransactionQueryElderPage();
    }

    public static final class InstanceHolder {
        public static final HistoryTransactionQueryElderPage_Factory INSTANCE = new HistoryTransactionQueryElderPage_Factory();
    }
}
