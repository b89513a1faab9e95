/*
 * Registers WithdrawalViewModel through Dagger multibindings. BindsModule puts the view model into
 * a map of ViewModel keyed by its fully qualified class name, and KeyModule contributes the same
 * name to a set of strings. The two strings must stay identical for a key from the set to find the
 * map entry.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.withdrawal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawalViewModel_HiltModules {
  /**
   * Serves only as a container for the nested modules and is never instantiated.
   */
  private WithdrawalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bondtransaction.transactioncancel.withdrawal.WithdrawalViewModel")
    public abstract ViewModel binds(WithdrawalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.bondtransaction.transactioncancel.withdrawal.WithdrawalViewModel";
    }
  }
}
