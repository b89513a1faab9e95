/*
 * Registers BlockTradeSaleModel with Hilt through two Dagger modules. BindsModule puts the model
 * into a ViewModel map keyed by its class name, and KeyModule adds that same name to a string set.
 */
package com.evtanix.component.wt.blocktrade.trade;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BlockTradeSaleModel_HiltModules {
  private BlockTradeSaleModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.evtanix.component.wt.blocktrade.trade.BlockTradeSaleModel")
    public abstract ViewModel binds(BlockTradeSaleModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule, so that both entries name the same model.
      return "com.evtanix.component.wt.blocktrade.trade.BlockTradeSaleModel";
    }
  }
}
