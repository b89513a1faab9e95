/*
 * Dagger factory for the KeyModule string: get and the static provide both return the class-name
 * key from StockOptionsTradePasswordModifyViewModel_HiltModules.KeyModule after a null check.
 * create hands out one shared instance held in InstanceHolder.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StockOptionsTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StockOptionsTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(StockOptionsTradePasswordModifyViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final StockOptionsTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StockOptionsTradePasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
