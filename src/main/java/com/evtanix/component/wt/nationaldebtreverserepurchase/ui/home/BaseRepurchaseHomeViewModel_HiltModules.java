/*
 * Registers BaseRepurchaseHomeViewModel under its fully qualified class name. BindsModule adds the
 * view model to a String-keyed ViewModel map, and KeyModule adds the same name to a String set.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseRepurchaseHomeViewModel_HiltModules {
  private BaseRepurchaseHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string returned by KeyModule.provide character for character;
     * otherwise the set and the map name different entries.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home.BaseRepurchaseHomeViewModel")
    public abstract ViewModel binds(BaseRepurchaseHomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home.BaseRepurchaseHomeViewModel";
    }
  }
}
