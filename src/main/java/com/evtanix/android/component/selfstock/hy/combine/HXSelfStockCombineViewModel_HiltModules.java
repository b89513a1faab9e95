/*
 * Registers HXSelfStockCombineViewModel with Dagger under one string key, its fully qualified
 * class name, through two modules.
 */
package com.evtanix.android.component.selfstock.hy.combine;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HXSelfStockCombineViewModel_HiltModules {
  private HXSelfStockCombineViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.evtanix.android.component.selfstock.hy.combine.HXSelfStockCombineViewModel")
    public abstract ViewModel binds(HXSelfStockCombineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Adds the same class name to a set of strings. Keep it character for character equal to the
      // StringKey above.
      return "com.evtanix.android.component.selfstock.hy.combine.HXSelfStockCombineViewModel";
    }
  }
}
