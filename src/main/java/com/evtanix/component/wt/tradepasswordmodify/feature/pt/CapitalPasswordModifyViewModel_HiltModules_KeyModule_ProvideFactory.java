/*
 * Dagger factory for the string from CapitalPasswordModifyViewModel_HiltModules.KeyModule. It
 * holds no state, so create() always returns the single instance held in InstanceHolder.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CapitalPasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CapitalPasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Fails with an error if KeyModule.provide() ever returns null instead of letting null into the
   * key set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CapitalPasswordModifyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder is initialised only when create() first reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final CapitalPasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CapitalPasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
