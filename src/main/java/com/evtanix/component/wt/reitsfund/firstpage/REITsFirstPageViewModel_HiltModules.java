/*
 * Two Dagger modules that register REITsFirstPageViewModel with Hilt's ViewModel lookup. KeyModule
 * adds its fully qualified class name to a string set, and BindsModule puts the instance into a
 * ViewModel map under that same name.
 */
package com.evtanix.component.wt.reitsfund.firstpage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class REITsFirstPageViewModel_HiltModules {
  private REITsFirstPageViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.reitsfund.firstpage.REITsFirstPageViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must match the string KeyModule returns exactly, or the set entry and the map
     * entry would not line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.reitsfund.firstpage.REITsFirstPageViewModel")
    public abstract ViewModel binds(REITsFirstPageViewModel vm);
  }
}
