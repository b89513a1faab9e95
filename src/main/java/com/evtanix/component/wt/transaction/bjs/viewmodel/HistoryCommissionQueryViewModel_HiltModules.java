/*
 * Registers HistoryCommissionQueryViewModel for Hilt's ViewModel lookup. BindsModule maps the
 * fully qualified class name to the view model, and KeyModule adds that identical string to the
 * key set. Neither literal follows a rename automatically, so both must be edited together.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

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
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.bjs.viewmodel.HistoryCommissionQueryViewModel")
    public abstract ViewModel binds(HistoryCommissionQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.bjs.viewmodel.HistoryCommissionQueryViewModel";
    }
  }
}
