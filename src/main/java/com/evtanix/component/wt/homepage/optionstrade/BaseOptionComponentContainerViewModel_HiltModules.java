/*
 * Registers BaseOptionComponentContainerViewModel with Hilt through two Dagger modules.
 * BindsModule puts the instance into a ViewModel map under a string key. KeyModule adds a string
 * to a set. The private constructors stop either holder from being instantiated.
 */
package com.evtanix.component.wt.homepage.optionstrade;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseOptionComponentContainerViewModel_HiltModules {
  private BaseOptionComponentContainerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule.provide are the same fully qualified class
     * name, so map entry and set entry refer to one view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.homepage.optionstrade.BaseOptionComponentContainerViewModel")
    public abstract ViewModel binds(BaseOptionComponentContainerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.homepage.optionstrade.BaseOptionComponentContainerViewModel";
    }
  }
}
