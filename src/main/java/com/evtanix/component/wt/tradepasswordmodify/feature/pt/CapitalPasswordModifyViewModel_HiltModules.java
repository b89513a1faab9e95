/*
 * Registers CapitalPasswordModifyViewModel with Hilt in two parts: BindsModule puts it into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that same name to a set
 * of keys. Both strings must match exactly, or the key set and the map disagree.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CapitalPasswordModifyViewModel_HiltModules {
  private CapitalPasswordModifyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.tradepasswordmodify.feature.pt.CapitalPasswordModifyViewModel")
    public abstract ViewModel binds(CapitalPasswordModifyViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one string to a multibound set, so other view models' modules add their own
     * entries alongside it.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.tradepasswordmodify.feature.pt.CapitalPasswordModifyViewModel";
    }
  }
}
