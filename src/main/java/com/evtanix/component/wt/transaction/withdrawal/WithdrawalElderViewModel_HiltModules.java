/*
 * Registers WithdrawalElderViewModel with Hilt under one string key. BindsModule puts the view
 * model into a map keyed by that string, and KeyModule adds the same string to a set of keys.
 */
package com.evtanix.component.wt.transaction.withdrawal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawalElderViewModel_HiltModules {
  private WithdrawalElderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay identical to the string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.withdrawal.WithdrawalElderViewModel")
    public abstract ViewModel binds(WithdrawalElderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.withdrawal.WithdrawalElderViewModel";
    }
  }
}
