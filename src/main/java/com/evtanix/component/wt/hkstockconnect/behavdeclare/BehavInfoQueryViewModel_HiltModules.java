/*
 * Hilt modules that register BehavInfoQueryViewModel by its fully qualified class name.
 * BindsModule puts the view model into a ViewModel map under that name, and KeyModule adds the
 * same name to a string set, so both string literals must stay identical for the map key and the
 * set entry to match.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BehavInfoQueryViewModel_HiltModules {
  /**
   * Private constructor, since the outer class only groups the two modules.
   */
  private BehavInfoQueryViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.hkstockconnect.behavdeclare.BehavInfoQueryViewModel")
    public abstract ViewModel binds(BehavInfoQueryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.hkstockconnect.behavdeclare.BehavInfoQueryViewModel";
    }
  }
}
