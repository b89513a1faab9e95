/*
 * Exposes the WithdrawalViewModel key string as a Factory, checking that KeyModule.provide did not
 * return null.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.withdrawal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        // The instance method defers to the static provide, so both paths apply the same null
        // check.
        return provide();
    }

    public static WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(WithdrawalViewModel_HiltModules.KeyModule.provide());
    }

    public static final class InstanceHolder {
        public static final WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
