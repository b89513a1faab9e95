/*
 * Registers AllotmentQueryViewModel with Hilt through two Dagger modules, which must use the
 * identical class-name string. BindsModule puts the instance into a String-keyed map of ViewModel.
 * KeyModule adds the same string to a set of String.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AllotmentQueryViewModel_HiltModules {
  private AllotmentQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.query.viewmodel.AllotmentQueryViewModel")
    public abstract ViewModel binds(AllotmentQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the @StringKey above character for character.
      return "com.evtanix.component.wt.transaction.query.viewmodel.AllotmentQueryViewModel";
    }
  }
}
