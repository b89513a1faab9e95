/*
 * Dagger factory for the KeyModule key string, handed out as one shared instance.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TenderOfferStockListQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TenderOfferStockListQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE is created when InstanceHolder is first loaded, so the holder gives one lazily
    // built factory without locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(TenderOfferStockListQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final TenderOfferStockListQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TenderOfferStockListQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
