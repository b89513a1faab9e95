/*
 * Registers SloUnRepaidCompactQueryViewModel with Dagger under its fully qualified class name, and
 * both nested modules use the identical string. BindsModule contributes the view model to a map of
 * ViewModel keyed by that name. KeyModule contributes the name to a set of strings.
 */
package com.evtanix.component.wt.margintransaction.query.compact;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SloUnRepaidCompactQueryViewModel_HiltModules {
  /**
   * The private constructor means this class only groups the two modules.
   */
  private SloUnRepaidCompactQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.query.compact.SloUnRepaidCompactQueryViewModel")
    public abstract ViewModel binds(SloUnRepaidCompactQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.query.compact.SloUnRepaidCompactQueryViewModel";
    }
  }
}
