/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. create() hands out a single shared
 * instance from InstanceHolder, which is initialized on first use. provide() fails through
 * checkNotNullFromProvides if the key comes back null.
 */
package com.evtanix.component.wt.hkstockconnect.flash.buy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlashOrderBuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FlashOrderBuyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FlashOrderBuyViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final FlashOrderBuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlashOrderBuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
