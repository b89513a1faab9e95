/*
 * Stateless factory for BuyElderViewModel's key string. create always returns the single
 * InstanceHolder instance, and get delegates to provide, which fails when KeyModule.provide gives
 * null.
 */
package com.evtanix.component.wt.transaction.buy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyElderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyElderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuyElderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single instance; it is built when INSTANCE is first read through create.
   */
  public static final class InstanceHolder {
    public static final BuyElderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyElderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
