/*
 * Dagger factory that makes a new WithdrawalElderPage for every get and shares one factory
 * instance through create.
 */
package com.evtanix.component.wt.afterhours.page;

import dagger.internal.Factory;

public final class WithdrawalElderPage_Factory implements Factory<WithdrawalElderPage> {
    @Override
    public WithdrawalElderPage get() {
        return newInstance();
    }

    public static WithdrawalElderPage_Factory create() {
        // Returns the same object on every call, created lazily by the holder class.
        return InstanceHolder.INSTANCE;
    }

    public static WithdrawalElderPage newInstance() {
        return new WithdrawalElderPage();
    }

    public static final class InstanceHolder {
        public static final WithdrawalElderPage_Factory INSTANCE = new WithdrawalElderPage_Factory();
    }
}
