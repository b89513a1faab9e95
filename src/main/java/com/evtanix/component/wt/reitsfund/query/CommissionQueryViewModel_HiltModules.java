/*
 * Dagger modules that make CommissionQueryViewModel visible to Hilt's ViewModel lookup. KeyModule
 * contributes its class name to a string set, and BindsModule maps that same name to the instance.
 */
package com.evtanix.component.wt.reitsfund.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommissionQueryViewModel_HiltModules {
  private CommissionQueryViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.reitsfund.query.CommissionQueryViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Map key and KeyModule's string must be identical for lookup by name to find this binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.reitsfund.query.CommissionQueryViewModel")
    public abstract ViewModel binds(CommissionQueryViewModel vm);
  }
}
