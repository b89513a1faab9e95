/*
 * Two Dagger modules register BuyViewModel with Hilt. KeyModule adds its fully qualified class
 * name to a set of strings, and BindsModule puts the view model into a ViewModel map under the
 * same string, so both strings must stay identical.
 */
package com.evtanix.component.wt.afterhours.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyViewModel_HiltModules {
  private BuyViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.afterhours.base.BuyViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.afterhours.base.BuyViewModel")
    public abstract ViewModel binds(BuyViewModel vm);
  }
}
