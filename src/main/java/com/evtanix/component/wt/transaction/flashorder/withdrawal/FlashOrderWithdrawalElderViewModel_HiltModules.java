/*
 * Registers FlashOrderWithdrawalElderViewModel with Hilt's view model lookup in two parts.
 * BindsModule puts the instance into a ViewModel map under its fully qualified class name, and
 * KeyModule adds the same name to a set of strings. The two strings are identical, which pairs the
 * set entry with its map key.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FlashOrderWithdrawalElderViewModel_HiltModules {
  private FlashOrderWithdrawalElderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.flashorder.withdrawal.FlashOrderWithdrawalElderViewModel")
    public abstract ViewModel binds(FlashOrderWithdrawalElderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.flashorder.withdrawal.FlashOrderWithdrawalElderViewModel";
    }
  }
}
