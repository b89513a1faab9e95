/*
 * Registers MarketViewModel in two places. BindsModule puts it into a ViewModel multibinding map
 * keyed by its fully qualified class name. KeyModule adds the same name to a string set.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.market;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MarketViewModel_HiltModules {
  private MarketViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key equals the string KeyModule.provide returns, so the set entry and the map entry
     * name the same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.bondtransaction.clickdeal.market.MarketViewModel")
    public abstract ViewModel binds(MarketViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.evtanix.component.wt.bondtransaction.clickdeal.market.MarketViewModel";
    }
  }
}
