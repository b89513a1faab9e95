/*
 * Registers CancelConfirmViewModel through Dagger multibindings. BindsModule adds the view model
 * to a map of ViewModel keyed by its fully qualified class name. KeyModule adds that same name to
 * a set of strings. Both strings must match exactly, or a lookup by the set's key will miss the
 * map entry.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelConfirmViewModel_HiltModules {
  /**
   * The outer class only holds the two nested modules and is never instantiated.
   */
  private CancelConfirmViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm.CancelConfirmViewModel")
    public abstract ViewModel binds(CancelConfirmViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm.CancelConfirmViewModel";
    }
  }
}
