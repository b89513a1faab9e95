/*
 * Supplies the MarketViewModel key string from KeyModule through one shared, stateless factory
 * instance.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.market;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Always returns the same INSTANCE. It lives in a nested holder class, so it is created when
   * first accessed.
   */
  public static MarketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return MarketViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(MarketViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final MarketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
