/*
 * Hooks BaseQuerySzViewModel into Hilt. BindsModule places it in the ViewModel map keyed by its
 * fully qualified class name, and KeyModule adds the same name to a set of strings.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseQuerySzViewModel_HiltModules {
  private BaseQuerySzViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.onlinevoting.query.data.BaseQuerySzViewModel")
    public abstract ViewModel binds(BaseQuerySzViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equals the StringKey on binds, so the set entry and the map entry refer to one view model;
      // editing one string alone makes them disagree.
      return "com.evtanix.component.wt.onlinevoting.query.data.BaseQuerySzViewModel";
    }
  }
}
