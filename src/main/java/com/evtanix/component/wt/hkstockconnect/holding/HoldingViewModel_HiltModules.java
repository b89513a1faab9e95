/*
 * Registers HoldingViewModel for Hilt's view model lookup. BindsModule puts the instance into a
 * ViewModel map keyed by its fully qualified class name. KeyModule contributes that same name to a
 * string set, so the set entry and the map key are the identical string.
 */
package com.evtanix.component.wt.hkstockconnect.holding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HoldingViewModel_HiltModules {
  private HoldingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.hkstockconnect.holding.HoldingViewModel")
    public abstract ViewModel binds(HoldingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.hkstockconnect.holding.HoldingViewModel";
    }
  }
}
