/*
 * Registers BasePwdManagerQueryViewModel with Hilt in two halves. BindsModule puts the view model
 * into a map of ViewModel bindings keyed by its fully qualified class name, and KeyModule adds
 * that same name to a set of strings.
 */
package com.evtanix.component.wt.onlinevoting.query.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BasePwdManagerQueryViewModel_HiltModules {
  private BasePwdManagerQueryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.onlinevoting.query.data.BasePwdManagerQueryViewModel")
    public abstract ViewModel binds(BasePwdManagerQueryViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string equals the StringKey on binds, so the set entry and the map entry carry the
      // same key; changing one alone makes them differ.
      return "com.evtanix.component.wt.onlinevoting.query.data.BasePwdManagerQueryViewModel";
    }
  }
}
