/*
 * Registers SloRepaidCompactQueryViewModel with Dagger under its fully qualified class name, and
 * both nested modules use the same string. BindsModule puts the view model into a map of ViewModel
 * keyed by that name. KeyModule adds the name to a set of strings.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SloRepaidCompactQueryViewModel_HiltModules {
  /**
   * The private constructor stops anyone from instantiating this holder of nested modules.
   */
  private SloRepaidCompactQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.query.compact.SloRepaidCompactQueryViewModel")
    public abstract ViewModel binds(SloRepaidCompactQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.query.compact.SloRepaidCompactQueryViewModel";
    }
  }
}
