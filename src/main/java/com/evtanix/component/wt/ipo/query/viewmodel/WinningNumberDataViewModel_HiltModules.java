/*
 * Adds WinningNumberDataViewModel to Hilt's view-model lookup. BindsModule maps the class name to
 * the injected ViewModel instance. KeyModule contributes the identical name string to a multibound
 * set.
 */
package com.evtanix.component.wt.ipo.query.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WinningNumberDataViewModel_HiltModules {
  private WinningNumberDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string is identical to the value KeyModule.provide returns, tying the map entry to
     * the set entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.ipo.query.viewmodel.WinningNumberDataViewModel")
    public abstract ViewModel binds(WinningNumberDataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.ipo.query.viewmodel.WinningNumberDataViewModel";
    }
  }
}
