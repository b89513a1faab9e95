/*
 * Registers IntegratedViewModel with Dagger in two ways. BindsModule puts the instance into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a set
 * of strings. Both strings must stay identical, or the map entry and the set entry no longer
 * match.
 */
package com.evtanix.component.wt.margintransaction.query.integrated.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * 该函数是IntegratedViewModel的模块函数   需要用于创建viewModel
 */
public final class IntegratedViewModel_HiltModules {
    private IntegratedViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.evtanix.component.wt.margintransaction.query.integrated.viewmodel.IntegratedViewModel")
        public abstract ViewModel binds(IntegratedViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {

            // Must equal the @StringKey on BindsModule.binds character for character.
            return "com.evtanix.component.wt.margintransaction.query.integrated.viewmodel.IntegratedViewModel";
        }
    }
}
