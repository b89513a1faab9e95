/*
 * Adds WithdrawalViewModel to Dagger's view-model bindings under its fully qualified class name.
 */
package com.evtanix.component.wt.margintransaction.withdrawal;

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
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under this key. KeyModule contributes the same
     * string to a set, so both strings must change together if the class is renamed.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.withdrawal.WithdrawalViewModel")
    public abstract ViewModel binds(WithdrawalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.withdrawal.WithdrawalViewModel";
    }
  }
}
