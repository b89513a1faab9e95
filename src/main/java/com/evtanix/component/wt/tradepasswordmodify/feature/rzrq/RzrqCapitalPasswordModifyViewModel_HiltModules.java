/*
 * Two Dagger modules that register RzrqCapitalPasswordModifyViewModel under its fully qualified
 * class name. BindsModule puts the instance into a String-keyed map of ViewModel, and KeyModule
 * contributes the same name to a set of String.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.rzrq;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RzrqCapitalPasswordModifyViewModel_HiltModules {
    /**
     * Private constructor, because the outer class is only a namespace for the modules.
     */
    private RzrqCapitalPasswordModifyViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * This key and the string in KeyModule.provide must stay identical; moving or renaming the
         * class requires changing both.
         */
        @Binds
        @IntoMap
        @StringKey("com.evtanix.component.wt.tradepasswordmodify.feature.rzrq.RzrqCapitalPasswordModifyViewModel")
        public abstract ViewModel binds(RzrqCapitalPasswordModifyViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "com.evtanix.component.wt.tradepasswordmodify.feature.rzrq.RzrqCapitalPasswordModifyViewModel";
        }
    }
}
