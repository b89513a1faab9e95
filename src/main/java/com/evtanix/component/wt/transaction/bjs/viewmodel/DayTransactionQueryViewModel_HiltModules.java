/*
 * Adds DayTransactionQueryViewModel to Hilt's ViewModel lookup in two parts. BindsModule binds it
 * into the ViewModel map keyed by its fully qualified class name, and KeyModule supplies that same
 * name to the key set, so the two literals have to agree.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DayTransactionQueryViewModel_HiltModules {
  private DayTransactionQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.bjs.viewmodel.DayTransactionQueryViewModel")
    public abstract ViewModel binds(DayTransactionQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.bjs.viewmodel.DayTransactionQueryViewModel";
    }
  }
}
