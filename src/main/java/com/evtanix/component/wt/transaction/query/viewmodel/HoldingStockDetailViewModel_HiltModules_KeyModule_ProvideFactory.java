/*
 * Exposes KeyModule.provide() as a Dagger Factory<String> that returns the
 * HoldingStockDetailViewModel class name. create() always returns the one stateless instance kept
 * in InstanceHolder.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HoldingStockDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HoldingStockDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null returned from the @Provides method makes checkNotNullFromProvides throw right here.
    return Preconditions.checkNotNullFromProvides(HoldingStockDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder delays creating INSTANCE until create() first runs, and class initialization
   * guarantees a single instance under concurrent access.
   */
  public static final class InstanceHolder {
    public static final HoldingStockDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HoldingStockDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
