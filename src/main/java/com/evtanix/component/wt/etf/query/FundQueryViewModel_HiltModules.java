/*
 * Registers FundQueryViewModel with the injector: BindsModule puts it in the String-keyed
 * ViewModel map, and KeyModule adds the matching class-name string to a set of keys.
 */
package com.evtanix.component.wt.etf.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FundQueryViewModel_HiltModules {
    private FundQueryViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * This key and the string from KeyModule.provide are identical, so both refer to the same
         * entry.
         */
        @Binds
        @IntoMap
        @StringKey("com.evtanix.component.wt.etf.query.FundQueryViewModel")
        public abstract ViewModel binds(FundQueryViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "com.evtanix.component.wt.etf.query.FundQueryViewModel";
        }
    }
}
