/*
 * Registers HoldingViewModel with Hilt's view-model lookup. KeyModule adds the class's fully
 * qualified name to a string set, and BindsModule puts the view model into a ViewModel map under
 * that same string key.
 */
package com.evtanix.component.wt.transaction.holding;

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
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey value in BindsModule below.
      return "com.evtanix.component.wt.transaction.holding.HoldingViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(value = "com.evtanix.component.wt.transaction.holding.HoldingViewModel")
    public abstract ViewModel binds(HoldingViewModel vm);
  }
}
