/*
 * Supplies the FlashOrderSellViewModel key string as a Dagger factory. Both get and the static
 * provide call KeyModule.provide and pass the result through checkNotNullFromProvides, which
 * throws on null. The create method returns one shared instance, which InstanceHolder builds when
 * it is first accessed.
 */
package com.evtanix.component.wt.hkstockconnect.flash.sell;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlashOrderSellViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FlashOrderSellViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FlashOrderSellViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final FlashOrderSellViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlashOrderSellViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
