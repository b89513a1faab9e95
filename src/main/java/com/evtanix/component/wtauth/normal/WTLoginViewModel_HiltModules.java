/*
 * Registers WTLoginViewModel in two parts. KeyModule contributes its fully qualified class name to
 * a string set, and BindsModule places the view model into a ViewModel map.
 */
package com.evtanix.component.wtauth.normal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WTLoginViewModel_HiltModules {
  private WTLoginViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wtauth.normal.WTLoginViewModel";
    }

    private KeyModule() {
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string KeyModule returns, so the set entry and the map entry refer
     * to one view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wtauth.normal.WTLoginViewModel")
    public abstract ViewModel binds(WTLoginViewModel vm);
  }
}
