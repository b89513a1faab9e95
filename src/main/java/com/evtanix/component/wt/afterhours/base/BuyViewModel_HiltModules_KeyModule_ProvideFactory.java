/*
 * Dagger factory for the key string from BuyViewModel_HiltModules.KeyModule. create returns a
 * single shared instance from InstanceHolder, and provide passes the module's value through a null
 * check that throws on null.
 */
package com.evtanix.component.wt.afterhours.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuyViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final BuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
