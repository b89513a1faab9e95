/*
 * Registers HistoryCommissionQueryViewModel with Hilt using two Dagger modules. BindsModule puts
 * the injected view model into a multibound ViewModel map. KeyModule adds the class name to a
 * multibound set of strings.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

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

    /**
     * The map key repeats the fully qualified name returned by KeyModule.provide. Both must match
     * exactly, so a package or class rename has to change both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.query.viewmodel.HistoryCommissionQueryViewModel")
    public abstract ViewModel binds(HistoryCommissionQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.query.viewmodel.HistoryCommissionQueryViewModel";
    }
  }
}
