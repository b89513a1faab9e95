/*
 * Registers WithdrawalViewModel under its fully qualified class name. KeyModule adds the name to a
 * set of strings, and BindsModule puts the view model into a ViewModel map under the same key. The
 * two strings must stay identical for the entries to match.
 */
package com.evtanix.component.wt.transaction.booking.withdrawal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawalViewModel_HiltModules {
  /**
   * Private so the class cannot be instantiated; it only holds the two nested modules.
   */
  private WithdrawalViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.booking.withdrawal.WithdrawalViewModel"; }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.booking.withdrawal.WithdrawalViewModel")
    public abstract ViewModel binds(WithdrawalViewModel vm);
  }
}
