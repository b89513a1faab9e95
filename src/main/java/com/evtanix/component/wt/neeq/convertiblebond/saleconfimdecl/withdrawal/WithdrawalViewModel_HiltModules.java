/*
 * Holds two Dagger modules that register WithdrawalViewModel. BindsModule puts it into a
 * String-keyed map of ViewModel bindings. KeyModule adds the same fully qualified class name to a
 * set of Strings. Both use the identical name, so the set entry and the map key match and must be
 * changed together.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.withdrawal;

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
  @SuppressWarnings("deprecation")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey(
        "com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.withdrawal.WithdrawalViewModel"
    )
    public abstract ViewModel binds(WithdrawalViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.withdrawal.WithdrawalViewModel";
    }
  }
}
