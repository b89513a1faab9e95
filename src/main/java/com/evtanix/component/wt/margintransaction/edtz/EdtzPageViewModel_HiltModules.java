/*
 * Registers EdtzPageViewModel with Dagger through two modules: BindsModule puts it into a map of
 * ViewModel bindings, and KeyModule adds a string to a set.
 */
package com.evtanix.component.wt.margintransaction.edtz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EdtzPageViewModel_HiltModules {
  private EdtzPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the class's fully qualified name and must match the literal KeyModule
     * returns, so moving or renaming the class means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.edtz.EdtzPageViewModel")
    public abstract ViewModel binds(EdtzPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.edtz.EdtzPageViewModel";
    }
  }
}
