/*
 * Registers TransactionTodayQueryViewModel for injection: BindsModule places it in a ViewModel map
 * and KeyModule adds its key to a string set.
 */
package com.evtanix.component.wt.etf.transaction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransactionTodayQueryViewModel_HiltModules {
    private TransactionTodayQueryViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Keep this key identical to the string KeyModule returns, so the map entry and the set
         * entry name the same view model.
         */
        @Binds
        @IntoMap
        @StringKey("com.evtanix.component.wt.etf.transaction.TransactionTodayQueryViewModel")
        public abstract ViewModel binds(TransactionTodayQueryViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "com.evtanix.component.wt.etf.transaction.TransactionTodayQueryViewModel";
        }
    }
}
