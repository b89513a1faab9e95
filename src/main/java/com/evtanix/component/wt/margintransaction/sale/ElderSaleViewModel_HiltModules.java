/*
 * Registers ElderSaleViewModel with Hilt under its full class name: BindsModule puts the instance
 * into a string-keyed ViewModel map, and KeyModule adds the same name to a set of keys.
 */
package com.evtanix.component.wt.margintransaction.sale;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ElderSaleViewModel_HiltModules {
  private ElderSaleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule returns, or the two registrations would no
     * longer refer to one entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.margintransaction.sale.ElderSaleViewModel")
    public abstract ViewModel binds(ElderSaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.margintransaction.sale.ElderSaleViewModel";
    }
  }
}
