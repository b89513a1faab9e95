/*
 * Registers ElderHistoryTransactionQueryViewModel with Hilt through two modules. KeyModule places
 * the fully qualified class name into a string set, and BindsModule maps that same name to the
 * view model.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ElderHistoryTransactionQueryViewModel_HiltModules {
  private ElderHistoryTransactionQueryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must match the StringKey on binds below exactly. A mismatch leaves a key in
      // the set with no matching map entry.
      return "com.evtanix.component.wt.margintransaction.query.commission.ElderHistoryTransactionQueryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.query.commission.ElderHistoryTransactionQueryViewModel")
    public abstract ViewModel binds(ElderHistoryTransactionQueryViewModel vm);
  }
}
