/*
 * Dagger modules that register DealDeclarationViewModel for Hilt's view model lookup. BindsModule
 * binds it into a ViewModel map under its fully qualified class name, and KeyModule adds that same
 * name to a string set.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealdeclaration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DealDeclarationViewModel_HiltModules {
    private DealDeclarationViewModel_HiltModules() {
    }

    @Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.evtanix.component.wt.bondtransaction.negotiatedeal.dealdeclaration.DealDeclarationViewModel")
        public abstract ViewModel binds(DealDeclarationViewModel vm);
    }

    @Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // Must match the StringKey on BindsModule.binds character for character, because both
            // strings identify the same view model entry.
            return "com.evtanix.component.wt.bondtransaction.negotiatedeal.dealdeclaration.DealDeclarationViewModel";
        }
    }
}
