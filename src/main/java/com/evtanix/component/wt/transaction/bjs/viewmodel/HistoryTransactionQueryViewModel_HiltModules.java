/*
 * Hooks HistoryTransactionQueryViewModel into Hilt's ViewModel lookup. BindsModule places it in
 * the ViewModel map under its fully qualified class name and KeyModule puts the same name into the
 * key set, so a moved or renamed class needs both string literals updated.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryTransactionQueryViewModel_HiltModules {
  private HistoryTransactionQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.bjs.viewmodel.HistoryTransactionQueryViewModel")
    public abstract ViewModel binds(HistoryTransactionQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.bjs.viewmodel.HistoryTransactionQueryViewModel";
    }
  }
}
