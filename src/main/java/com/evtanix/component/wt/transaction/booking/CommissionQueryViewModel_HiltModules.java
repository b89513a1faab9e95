/*
 * Registers CommissionQueryViewModel with the view model multibindings: BindsModule puts the
 * instance into a ViewModel map under its class-name key, and KeyModule adds the same string to a
 * set of keys.
 */
package com.evtanix.component.wt.transaction.booking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommissionQueryViewModel_HiltModules {
  private CommissionQueryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule.provide returns, since both name the same
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.booking.CommissionQueryViewModel")
    public abstract ViewModel binds(CommissionQueryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.booking.CommissionQueryViewModel";
    }
  }
}
