/*
 * Registers HistoryTransactionQueryViewModel with Hilt. BindsModule binds the injected instance
 * into a multibound map of ViewModel keyed by class name. KeyModule adds that same class name to a
 * multibound string set.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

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
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must be the same fully qualified name that KeyModule.provide returns. If the two
     * strings drift apart after a rename, they no longer name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.query.viewmodel.HistoryTransactionQueryViewModel")
    public abstract ViewModel binds(HistoryTransactionQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.query.viewmodel.HistoryTransactionQueryViewModel";
    }
  }
}
