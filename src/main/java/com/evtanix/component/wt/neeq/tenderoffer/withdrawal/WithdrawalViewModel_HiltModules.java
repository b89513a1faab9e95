/*
 * Registers WithdrawalViewModel with Hilt's ViewModel lookup. BindsModule puts the instance into a
 * map keyed by the class name, and KeyModule adds the same name to a set of keys.
 */
package com.evtanix.component.wt.neeq.tenderoffer.withdrawal;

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
     * This map key and the string KeyModule returns must stay identical, or the key set and the
     * map no longer line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.neeq.tenderoffer.withdrawal.WithdrawalViewModel")
    public abstract ViewModel binds(WithdrawalViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.neeq.tenderoffer.withdrawal.WithdrawalViewModel";
    }
  }
}
