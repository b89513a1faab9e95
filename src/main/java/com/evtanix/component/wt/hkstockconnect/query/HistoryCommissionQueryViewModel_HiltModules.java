/*
 * Registers HistoryCommissionQueryViewModel with Hilt: BindsModule puts it into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.evtanix.component.wt.hkstockconnect.query;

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
    @StringKey("com.evtanix.component.wt.hkstockconnect.query.HistoryCommissionQueryViewModel")
    public abstract ViewModel binds(HistoryCommissionQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule exactly, or the key will not match the map entry.
      return "com.evtanix.component.wt.hkstockconnect.query.HistoryCommissionQueryViewModel";
    }
  }
}
