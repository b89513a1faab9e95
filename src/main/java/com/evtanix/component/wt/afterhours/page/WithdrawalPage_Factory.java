/*
 * Dagger factory: get and newInstance each construct a new WithdrawalPage, and create returns the
 * shared factory.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class WithdrawalPage_Factory implements Factory<WithdrawalPage> {
    @Override
    public WithdrawalPage get() {
        return newInstance();
    }

    public static WithdrawalPage_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static WithdrawalPage newInstance() {
        return new WithdrawalPage();
    }

    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first accessed rather than when this factory class loads.
         */
        public static final WithdrawalPage_Factory INSTANCE = new WithdrawalPage_Factory();
    }
}
