/*
 * Supplies the HoldingViewModel key string from KeyModule through one shared factory instance.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.holding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HoldingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HoldingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule returns null, so null never reaches the key set.
    return Preconditions.checkNotNullFromProvides(HoldingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates INSTANCE only when it is first accessed.
   */
  public static final class InstanceHolder {
    public static final HoldingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HoldingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
