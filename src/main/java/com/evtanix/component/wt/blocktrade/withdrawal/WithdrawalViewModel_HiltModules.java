/*
 * Registers WithdrawalViewModel with Hilt's view-model lookup. BindsModule puts the view model
 * into a map keyed by its fully qualified class name, and KeyModule adds that same string to a set
 * of keys. The two strings are identical, so the set entry names exactly the map entry.
 */
package com.evtanix.component.wt.blocktrade.withdrawal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WithdrawalViewModel_HiltModules {
  private WithdrawalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.blocktrade.withdrawal.WithdrawalViewModel")
    public abstract ViewModel binds(WithdrawalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.blocktrade.withdrawal.WithdrawalViewModel";
    }
  }
}
