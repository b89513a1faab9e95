/*
 * Supplies the WithdrawalViewModel key string to Dagger through one shared factory instance.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.withdrawal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // checkNotNullFromProvides throws if KeyModule.provide() returns null, so null is never
        // passed on.
        return Preconditions.checkNotNullFromProvides(WithdrawalViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * INSTANCE is built when this holder is first used, so every create() call returns that same
     * object.
     */
    public static final class InstanceHolder {
        public static final WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
