/*
 * Registers SaleViewModel with Hilt under its fully qualified class name. BindsModule binds it
 * into a ViewModel map keyed by that string, and KeyModule adds the same string to a key set. Both
 * literals must match the class name.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SaleViewModel_HiltModules {
  private SaleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.bjs.viewmodel.SaleViewModel")
    public abstract ViewModel binds(SaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.bjs.viewmodel.SaleViewModel";
    }
  }
}
