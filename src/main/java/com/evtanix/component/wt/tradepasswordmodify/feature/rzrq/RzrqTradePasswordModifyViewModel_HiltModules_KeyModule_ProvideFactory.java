/*
 * Factory that exposes KeyModule's class-name string as a Factory of String. A lazily created
 * single instance comes from InstanceHolder, and get delegates to provide.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.rzrq;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RzrqTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static RzrqTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory create(
        ) {
      return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // checkNotNullFromProvides throws if the provides method returns null, so a null key
        // cannot enter the set.
        return Preconditions.checkNotNullFromProvides(RzrqTradePasswordModifyViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * Holder class initialized by the JVM on first use from create, so INSTANCE is built lazily
     * and only once.
     */
    public static final class InstanceHolder {
        public static final RzrqTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RzrqTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
