/*
 * Registers HistoryCommissionQueryViewModel with Hilt's view-model lookup through two Dagger
 * modules. BindsModule places the instance into a ViewModel map under its class name, and
 * KeyModule contributes that identical name to a set of strings.
 */
package com.evtanix.component.wt.afterhours.query;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryCommissionQueryViewModel_HiltModules {
  private HistoryCommissionQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.afterhours.query.HistoryCommissionQueryViewModel")
    public abstract ViewModel binds(HistoryCommissionQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // The returned text equals the @StringKey in BindsModule, so the set entry and the map key
      // refer to the same view model.
      return "com.evtanix.component.wt.afterhours.query.HistoryCommissionQueryViewModel";
    }
  }
}
