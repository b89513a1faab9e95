/*
 * Supplies the fund view model's key string to Dagger. get() and the static provide() both call
 * KeyModule.provide() and pass the result through a non-null check.
 */
package com.evtanix.android.component.selfstock.hy.fund;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HYSelfStockFundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HYSelfStockFundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HYSelfStockFundViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * With no state to keep, create() returns this one instance, which is built when the holder
   * class is first used.
   */
  public static final class InstanceHolder {
    public static final HYSelfStockFundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HYSelfStockFundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
