/*
 * Registers FundPurchaseViewModel with the injector in two ways: BindsModule places it in a
 * String-keyed map of ViewModel bindings, and KeyModule adds the same class-name string to a set
 * of keys.
 */
package com.evtanix.component.wt.etf.purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FundPurchaseViewModel_HiltModules {
    private FundPurchaseViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * The map key is the same string that KeyModule.provide returns, so both entries name this
         * view model.
         */
        @Binds
        @IntoMap
        @StringKey("com.evtanix.component.wt.etf.purchase.FundPurchaseViewModel")
        public abstract ViewModel binds(FundPurchaseViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "com.evtanix.component.wt.etf.purchase.FundPurchaseViewModel";
        }
    }
}
