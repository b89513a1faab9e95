/*
 * Makes DayCommissionQueryViewModel reachable through Hilt's ViewModel lookup. BindsModule enters
 * it into the ViewModel map under its fully qualified class name, and KeyModule contributes the
 * identical string to the key set, so renaming or moving the class means updating both literals.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DayCommissionQueryViewModel_HiltModules {
  private DayCommissionQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.bjs.viewmodel.DayCommissionQueryViewModel")
    public abstract ViewModel binds(DayCommissionQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.bjs.viewmodel.DayCommissionQueryViewModel";
    }
  }
}
