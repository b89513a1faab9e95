/*
 * Factory that exposes KeyModule's class-name string as a Factory of String. A single shared
 * instance comes from InstanceHolder, and get and provide both delegate to KeyModule.provide.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static TradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory create(
        ) {
      return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        // checkNotNullFromProvides throws if the provides method returns null, so the set never
        // receives a null key.
        return Preconditions.checkNotNullFromProvides(TradePasswordModifyViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * The holder class is initialized by the JVM only when create first reads INSTANCE, giving a
     * lazily built singleton.
     */
    public static final class InstanceHolder {
        public static final TradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
