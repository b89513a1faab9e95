/*
 * Dagger factory for the HoldingViewModel key string. get and the static provide both return
 * KeyModule.provide's value after checkNotNullFromProvides, which throws if that value is null.
 * create always returns the single instance that InstanceHolder builds on first access.
 */
package com.evtanix.component.wt.hkstockconnect.holding;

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

  public static final class InstanceHolder {
    public static final HoldingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HoldingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
