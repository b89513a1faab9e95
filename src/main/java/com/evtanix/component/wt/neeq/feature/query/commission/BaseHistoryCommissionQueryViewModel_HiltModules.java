/*
 * Registers the history commission query view model with Dagger in two ways. BindsModule puts it
 * into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name
 * to a string set. Both strings must stay identical, or the key set and map entries no longer
 * match.
 */
package com.evtanix.component.wt.neeq.feature.query.commission;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseHistoryCommissionQueryViewModel_HiltModules {
  private BaseHistoryCommissionQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.neeq.feature.query.commission.BaseHistoryCommissionQueryViewModel")
    public abstract ViewModel binds(BaseHistoryCommissionQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.neeq.feature.query.commission.BaseHistoryCommissionQueryViewModel";
    }
  }
}
