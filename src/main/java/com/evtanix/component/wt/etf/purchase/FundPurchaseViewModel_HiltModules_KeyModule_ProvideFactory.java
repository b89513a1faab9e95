/*
 * Exposes KeyModule.provide as a stateless Factory of String, and create returns one shared
 * instance held in InstanceHolder.
 */
package com.evtanix.component.wt.etf.purchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FundPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static FundPurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    /**
     * Both get() and direct callers end here; a null from KeyModule.provide would make the
     * precondition check throw.
     */
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(FundPurchaseViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * Its INSTANCE is built when create first touches this class.
     */
    public static final class InstanceHolder {
        public static final FundPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FundPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();

        public static FundPurchaseViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
