/*
 * Registers BaseHistoryTransactionQueryViewModel with Dagger. BindsModule places it in a
 * multibound ViewModel map keyed by its fully qualified class name. KeyModule contributes the same
 * name to a multibound string set.
 */
package com.evtanix.component.wt.neeq.feature.query.transaction;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseHistoryTransactionQueryViewModel_HiltModules {
  private BaseHistoryTransactionQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.neeq.feature.query.transaction.BaseHistoryTransactionQueryViewModel")
    public abstract ViewModel binds(BaseHistoryTransactionQueryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.neeq.feature.query.transaction.BaseHistoryTransactionQueryViewModel";
    }
  }
}
