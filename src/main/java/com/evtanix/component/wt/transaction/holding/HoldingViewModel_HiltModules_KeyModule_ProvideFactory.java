/*
 * Dagger Factory that supplies the HoldingViewModel key string from KeyModule.provide. It passes
 * the string through checkNotNullFromProvides, so a null from the module fails at once.
 */
package com.evtanix.component.wt.transaction.holding;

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
    return Preconditions.checkNotNullFromProvides(HoldingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This nested holder creates the stateless instance only when create() first reads it, and JVM
   * class initialisation makes that happen once.
   */
  public static final class InstanceHolder {
    public static final HoldingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HoldingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
