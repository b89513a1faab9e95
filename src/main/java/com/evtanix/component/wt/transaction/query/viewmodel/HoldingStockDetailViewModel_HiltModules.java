/*
 * Registers HoldingStockDetailViewModel with Hilt through two Dagger modules. BindsModule adds the
 * injected instance to a multibound ViewModel map. KeyModule adds the class name to a multibound
 * set of strings.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HoldingStockDetailViewModel_HiltModules {
  private HoldingStockDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.transaction.query.viewmodel.HoldingStockDetailViewModel")
    public abstract ViewModel binds(HoldingStockDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.transaction.query.viewmodel.HoldingStockDetailViewModel";
    }
  }
}
