/*
 * Exposes KeyModule's BuyViewModel key string as a Dagger Factory through one shared instance held
 * by InstanceHolder. Both get() and provide() forward to KeyModule.provide() and throw if it ever
 * returns null.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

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
