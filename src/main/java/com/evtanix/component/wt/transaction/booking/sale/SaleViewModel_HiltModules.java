/*
 * Registers SaleViewModel with Hilt's ViewModel lookup. BindsModule puts it into a ViewModel map
 * under its class name, and KeyModule adds the same name to a set of keys.
 */
package com.evtanix.component.wt.transaction.booking.sale;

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
    @StringKey("com.evtanix.component.wt.transaction.booking.sale.SaleViewModel")
    public abstract ViewModel binds(SaleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the @StringKey above, or the key set and the map would disagree.
      return "com.evtanix.component.wt.transaction.booking.sale.SaleViewModel";
    }
  }
}
