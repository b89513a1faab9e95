/*
 * Hilt registration for the history commission query view model. KeyModule adds its fully
 * qualified class name to a string set, and BindsModule places the view model in a ViewModel map
 * keyed by that same name. The two strings have to match exactly.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query;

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
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.neeq.convertiblebond.query.BaseHistoryCommissionQueryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.neeq.convertiblebond.query.BaseHistoryCommissionQueryViewModel")
    public abstract ViewModel binds(BaseHistoryCommissionQueryViewModel vm);
  }
}
