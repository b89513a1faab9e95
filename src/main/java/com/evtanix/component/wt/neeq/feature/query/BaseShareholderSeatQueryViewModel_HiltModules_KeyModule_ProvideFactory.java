/*
 * Supplies KeyModule's class-name string through the Factory interface. The factory holds no
 * state, so create() returns one shared instance from InstanceHolder. get() and provide() both end
 * in KeyModule.provide(), and checkNotNullFromProvides throws if that returns null.
 */
package com.evtanix.component.wt.neeq.feature.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseShareholderSeatQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    @Override
    public String get() {
        return provide();
    }

    public static BaseShareholderSeatQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(BaseShareholderSeatQueryViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * Nested holder initialised when create() first reads INSTANCE, so the JVM's class
     * initialisation builds the shared instance once and lazily.
     */
    public static final class InstanceHolder {
        public static final BaseShareholderSeatQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseShareholderSeatQueryViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
