/*
 * Supplies the HoldingElderViewModel key string as a Dagger Factory. create() returns the one
 * instance in InstanceHolder, since the factory holds no state.
 */
package com.evtanix.component.wt.transaction.holding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HoldingElderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HoldingElderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null from KeyModule.provide() before it can reach the key set.
    return Preconditions.checkNotNullFromProvides(HoldingElderViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final HoldingElderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HoldingElderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
