/*
 * Supplies the combine view model's key string to Dagger. Both get() and the static provide() call
 * KeyModule.provide() and pass its result through a non-null check.
 */
package com.evtanix.android.component.selfstock.hy.combine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HXSelfStockCombineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HXSelfStockCombineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HXSelfStockCombineViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The factory holds no state, so create() hands back this single instance, which is built the
   * first time the holder class is touched.
   */
  public static final class InstanceHolder {
    public static final HXSelfStockCombineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HXSelfStockCombineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
