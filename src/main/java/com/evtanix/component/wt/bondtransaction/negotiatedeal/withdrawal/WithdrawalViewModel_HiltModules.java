/*
 * Registers WithdrawalViewModel with the injection graph under one key in two places. BindsModule
 * maps the fully qualified class name to the view model in a ViewModel map, and KeyModule adds the
 * same name to a string set.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.withdrawal;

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
    @StringKey("com.evtanix.component.wt.bondtransaction.negotiatedeal.withdrawal.WithdrawalViewModel")
    public abstract ViewModel binds(WithdrawalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, since both name the same entry.
      return "com.evtanix.component.wt.bondtransaction.negotiatedeal.withdrawal.WithdrawalViewModel";
    }
  }
}
