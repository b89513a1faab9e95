/*
 * Dagger factory for the string from
 * ForceCommunicationPasswordModifyViewModel_HiltModules.KeyModule. It keeps no state, so create()
 * always returns the single instance stored in InstanceHolder.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForceCommunicationPasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForceCommunicationPasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() ever yields null instead of letting a null entry reach the key
    // set.
    return Preconditions.checkNotNullFromProvides(ForceCommunicationPasswordModifyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created lazily, the first time create() reads this nested holder class.
   */
  public static final class InstanceHolder {
    public static final ForceCommunicationPasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForceCommunicationPasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
