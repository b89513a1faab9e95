/*
 * Registers BaseShareholderSeatQueryViewModel through two multibindings. BindsModule adds it to a
 * String-keyed map of ViewModel bindings, and KeyModule adds the same fully qualified class name
 * to a set of Strings. Because both use that one string, a key in the set names the map entry it
 * pairs with.
 */
package com.evtanix.component.wt.neeq.feature.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseShareholderSeatQueryViewModel_HiltModules {
    /**
     * Private so the class only groups the two nested modules and is never instantiated.
     */
    private BaseShareholderSeatQueryViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * The abstract method has no body: the binding alone exposes the concrete view model under
         * ViewModel in the map.
         */
        @Binds
        @IntoMap
        @StringKey("com.evtanix.component.wt.neeq.feature.query.BaseShareholderSeatQueryViewModel")
        public abstract ViewModel binds(BaseShareholderSeatQueryViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // Repeats the StringKey above character for character.
            return "com.evtanix.component.wt.neeq.feature.query.BaseShareholderSeatQueryViewModel";
        }
    }
}
