/*
 * Registers FinRepaidCompactQueryViewModel with Dagger under its fully qualified class name.
 * BindsModule puts the view model into a string-keyed map of ViewModel bindings, and KeyModule
 * adds the same name to a set of strings. The map key and the set entry must stay identical for
 * the two to match.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FinRepaidCompactQueryViewModel_HiltModules {
  private FinRepaidCompactQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.query.compact.FinRepaidCompactQueryViewModel")
    public abstract ViewModel binds(FinRepaidCompactQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.query.compact.FinRepaidCompactQueryViewModel";
    }
  }
}
