/*
 * Registers WithdrawalViewModel for Hilt's view model lookup. BindsModule adds it to a map of
 * ViewModel keyed by its class name. KeyModule adds that same name to a set of strings.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.withdrawal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawalViewModel_HiltModules {
  private WithdrawalViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string returned by KeyModule.provide exactly, or the name in the set
     * will not find the map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.neeq.convertiblebond.swap.withdrawal.WithdrawalViewModel")
    public abstract ViewModel binds(WithdrawalViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.neeq.convertiblebond.swap.withdrawal.WithdrawalViewModel";
    }
  }
}
