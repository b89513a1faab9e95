/*
 * Registers GeneralTodayQueryViewModel under its fully qualified class name in two places.
 * BindsModule puts it into a String-keyed map of ViewModel, and KeyModule adds the same name to a
 * set of Strings.
 */
package com.evtanix.component.wt.bondtransaction.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GeneralTodayQueryViewModel_HiltModules {
    private GeneralTodayQueryViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * This key must stay identical to the string KeyModule returns, so that the set entry and
         * the map entry name the same view model.
         */
        @Binds
        @IntoMap
        @StringKey("com.evtanix.component.wt.bondtransaction.query.GeneralTodayQueryViewModel")
        public abstract ViewModel binds(GeneralTodayQueryViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "com.evtanix.component.wt.bondtransaction.query.GeneralTodayQueryViewModel";
        }
    }
}
