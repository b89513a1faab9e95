/*
 * Holds two Dagger modules for QuotationReplyMultiSelectViewModel. One binds it into a map of
 * ViewModel keyed by its class name, and the other adds that same class name to a set of strings.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuotationReplyMultiSelectViewModel_HiltModules {
    /**
     * Private so the holder is never instantiated; it serves only to group the nested modules.
     */
    private QuotationReplyMultiSelectViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * This key string must stay identical to the one KeyModule provides.
         */
        @IntoMap
        @StringKey("com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply.QuotationReplyMultiSelectViewModel")
        @Binds
        public abstract ViewModel binds(QuotationReplyMultiSelectViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply.QuotationReplyMultiSelectViewModel";
        }
    }
}
