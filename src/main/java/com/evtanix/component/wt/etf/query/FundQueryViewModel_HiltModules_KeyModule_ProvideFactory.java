/*
 * Exposes KeyModule.provide as a stateless Factory of String, and create returns one shared
 * instance held in InstanceHolder.
 */
package com.evtanix.component.wt.etf.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FundQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static FundQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    /**
     * Both get() and direct callers end here; a null from KeyModule.provide would make the
     * precondition check throw.
     */
    public static String provide() {
        return Preconditions.checkNotNullFromProvides(FundQueryViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * Its INSTANCE is built when create first touches this class.
     */
    public static final class InstanceHolder {
        public static final FundQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FundQueryViewModel_HiltModules_KeyModule_ProvideFactory();

        public static FundQueryViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
