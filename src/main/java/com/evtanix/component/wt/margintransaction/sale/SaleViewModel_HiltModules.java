/*
 * Registers SaleViewModel with Hilt under its full class name: BindsModule adds the instance to a
 * string-keyed ViewModel map, and KeyModule adds that name to a string set.
 */
package com.evtanix.component.wt.margintransaction.sale;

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

    /**
     * This key and the KeyModule string must match exactly for both entries to name SaleViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.sale.SaleViewModel")
    public abstract ViewModel binds(SaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.sale.SaleViewModel";
    }
  }
}
