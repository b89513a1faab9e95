/*
 * Dagger factory for the String key that the rzrq KeyModule contributes. get() and the static
 * provide() both return KeyModule.provide() after Preconditions rejects a null. create() returns
 * one shared instance because the factory holds no state.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.rzrq;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModifyStockCostViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ModifyStockCostViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ModifyStockCostViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built the first time the holder class is touched, which the JVM does once and
   * thread-safely.
   */
  public static final class InstanceHolder {
    public static final ModifyStockCostViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModifyStockCostViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
