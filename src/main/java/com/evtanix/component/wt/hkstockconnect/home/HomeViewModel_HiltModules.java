/*
 * Registers HomeViewModel with two Dagger modules keyed by its full class name: BindsModule puts
 * the instance into a string-keyed map of ViewModel, and KeyModule adds the same name to a set of
 * strings.
 */
package com.evtanix.component.wt.hkstockconnect.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Both string literals name the same class and must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.hkstockconnect.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.hkstockconnect.home.HomeViewModel";
    }
  }
}
