/*
 * Exposes KeyModule.provide as a Dagger factory through one shared instance, returning the
 * PaySortViewModel key string on each call and throwing if the module ever returns null.
 */
package com.evtanix.component.wt.ipo.pay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaySortViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaySortViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaySortViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final PaySortViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaySortViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
