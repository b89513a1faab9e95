/*
 * Dagger modules that register DealReplyViewModel for Hilt's view model lookup. BindsModule binds
 * it into a ViewModel map under its fully qualified class name, and KeyModule adds that same name
 * to a string set.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DealReplyViewModel_HiltModules {
    private DealReplyViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply.DealReplyViewModel")
        public abstract ViewModel binds(DealReplyViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // Must stay identical to the StringKey on BindsModule.binds, because both strings name
            // the same view model entry.
            return "com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply.DealReplyViewModel";
        }
    }
}
