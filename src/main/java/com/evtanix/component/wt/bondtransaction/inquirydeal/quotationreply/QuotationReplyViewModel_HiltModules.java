/*
 * Registers QuotationReplyViewModel with Dagger multibindings. BindsModule maps its class name to
 * the view model as a ViewModel, and KeyModule contributes that same name into a string set.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuotationReplyViewModel_HiltModules {
    private QuotationReplyViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @IntoMap
        @StringKey("com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply.QuotationReplyViewModel")
        @Binds
        public abstract ViewModel binds(QuotationReplyViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply.QuotationReplyViewModel";
        }
    }
}
