/*
 * Declares two Dagger modules that register HKWithdraslViewModel under its fully qualified class
 * name: one binds it into a ViewModel map and the other adds the name to a string set.
 */
package com.evtanix.component.wt.hkstockconnect.withdrawals;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HKWithdraslViewModel_HiltModules {
  private HKWithdraslViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string KeyModule.provide adds to the set are the same text, and
     * changing one alone leaves them out of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.hkstockconnect.withdrawals.HKWithdraslViewModel")
    public abstract ViewModel binds(HKWithdraslViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.hkstockconnect.withdrawals.HKWithdraslViewModel";
    }
  }
}
