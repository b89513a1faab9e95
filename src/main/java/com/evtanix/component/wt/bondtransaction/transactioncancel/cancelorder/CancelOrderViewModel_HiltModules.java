/*
 * Registers CancelOrderViewModel with Dagger multibindings. BindsModule places the view model in a
 * map of ViewModel under its fully qualified class name, and KeyModule adds that same name to a
 * set of strings. A lookup using a key from the set only finds the map entry if both strings are
 * identical.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelorder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelOrderViewModel_HiltModules {
  /**
   * Only a container for the nested modules, so construction is blocked.
   */
  private CancelOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bondtransaction.transactioncancel.cancelorder.CancelOrderViewModel")
    public abstract ViewModel binds(CancelOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.bondtransaction.transactioncancel.cancelorder.CancelOrderViewModel";
    }
  }
}
