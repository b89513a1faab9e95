/*
 * Registers HoldingViewModel with Dagger. BindsModule binds it into the ViewModel map under its
 * fully qualified class name, and KeyModule adds the same name to a set of strings.
 */
package com.evtanix.component.wt.margintransaction.holding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HoldingViewModel_HiltModules {
  private HoldingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.holding.HoldingViewModel")
    public abstract ViewModel binds(HoldingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.holding.HoldingViewModel";
    }
  }
}
