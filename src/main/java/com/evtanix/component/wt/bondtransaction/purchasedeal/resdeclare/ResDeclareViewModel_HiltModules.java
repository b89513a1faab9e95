/*
 * Holds two Dagger modules for ResDeclareViewModel. BindsModule adds the ViewModel to a ViewModel
 * map, keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.resdeclare;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResDeclareViewModel_HiltModules {
  private ResDeclareViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bondtransaction.purchasedeal.resdeclare.ResDeclareViewModel")
    public abstract ViewModel binds(ResDeclareViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the @StringKey on BindsModule, so the set entry matches the map key.
      return "com.evtanix.component.wt.bondtransaction.purchasedeal.resdeclare.ResDeclareViewModel";
    }
  }
}
