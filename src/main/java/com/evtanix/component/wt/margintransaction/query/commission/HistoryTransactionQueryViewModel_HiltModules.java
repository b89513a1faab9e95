/*
 * Groups two Dagger modules for HistoryTransactionQueryViewModel. BindsModule adds the view model
 * to a String-keyed map of ViewModel, and KeyModule adds the view model's fully qualified class
 * name to a set of Strings.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryTransactionQueryViewModel_HiltModules {
  /**
   * The private constructor keeps the class as a holder for the nested modules only.
   */
  private HistoryTransactionQueryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.query.commission.HistoryTransactionQueryViewModel")
    public abstract ViewModel binds(HistoryTransactionQueryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.query.commission.HistoryTransactionQueryViewModel";
    }
  }
}
