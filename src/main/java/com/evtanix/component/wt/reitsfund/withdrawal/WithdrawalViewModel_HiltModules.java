/*
 * Registers WithdrawalViewModel with Hilt by its fully qualified class name. BindsModule places
 * the ViewModel in a String-keyed ViewModel map, and KeyModule adds the same name to a set of
 * keys.
 */
package com.evtanix.component.wt.reitsfund.withdrawal;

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

    /**
     * This key and the string KeyModule returns must stay identical, because both identify the
     * same ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.reitsfund.withdrawal.WithdrawalViewModel")
    public abstract ViewModel binds(WithdrawalViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.reitsfund.withdrawal.WithdrawalViewModel";
    }
  }
}
