/*
 * Dagger factory for the string supplied by
 * CommunicationPasswordModifyViewModel_HiltModules.KeyModule. Having no state, create() always
 * hands back the one shared instance in InstanceHolder.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationPasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommunicationPasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Raises an error if KeyModule.provide() returns null rather than passing null into the key
    // set.
    return Preconditions.checkNotNullFromProvides(CommunicationPasswordModifyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built only when create() first touches this nested class.
   */
  public static final class InstanceHolder {
    public static final CommunicationPasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommunicationPasswordModifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
