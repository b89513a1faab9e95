/*
 * Registers PaySortViewModel through two Dagger modules that share one string key, the fully
 * qualified class name: BindsModule puts the view model into a map under that key, and KeyModule
 * adds the same name to a set of keys. The two strings must stay identical for the map entry to be
 * found by key.
 */
package com.evtanix.component.wt.ipo.pay;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaySortViewModel_HiltModules {
  private PaySortViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.ipo.pay.PaySortViewModel")
    public abstract ViewModel binds(PaySortViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.ipo.pay.PaySortViewModel";
    }
  }
}
