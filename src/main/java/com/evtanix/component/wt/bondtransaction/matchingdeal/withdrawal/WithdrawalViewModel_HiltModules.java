/*
 * Dagger modules that register WithdrawalViewModel for Hilt's view model lookup. BindsModule puts
 * it into a ViewModel map under its class-name key, and KeyModule adds the same name to a string
 * set.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.withdrawal;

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

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bondtransaction.matchingdeal.withdrawal.WithdrawalViewModel")
    public abstract ViewModel binds(WithdrawalViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on BindsModule.binds, because both name the same view
      // model entry.
      return "com.evtanix.component.wt.bondtransaction.matchingdeal.withdrawal.WithdrawalViewModel";
    }
  }
}
