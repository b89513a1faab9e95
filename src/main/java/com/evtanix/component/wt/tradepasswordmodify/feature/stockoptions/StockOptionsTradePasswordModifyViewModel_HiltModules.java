/*
 * Registers StockOptionsTradePasswordModifyViewModel with Hilt through two Dagger modules.
 * BindsModule puts the view model into a map of ViewModel keyed by its fully qualified class name,
 * and KeyModule adds that same name to a set of strings.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StockOptionsTradePasswordModifyViewModel_HiltModules {
  private StockOptionsTradePasswordModifyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions.StockOptionsTradePasswordModifyViewModel")
    public abstract ViewModel binds(StockOptionsTradePasswordModifyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey above so that the set entry and the map key name the same
      // view model.
      return "com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions.StockOptionsTradePasswordModifyViewModel";
    }
  }
}
