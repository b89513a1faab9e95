/*
 * Provides two Dagger modules for WithdrawalViewModel that both use its fully qualified class
 * name. One uses it as the map key for the ViewModel binding, and the other adds it as an element
 * of a string set.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.withdrawal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawalViewModel_HiltModules {
    /**
     * Private constructor; the outer class only groups the two modules.
     */
    private WithdrawalViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @IntoMap
        @StringKey("com.evtanix.component.wt.bondtransaction.inquirydeal.withdrawal.WithdrawalViewModel")
        @Binds
        public abstract ViewModel binds(WithdrawalViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "com.evtanix.component.wt.bondtransaction.inquirydeal.withdrawal.WithdrawalViewModel";
        }
    }
}
