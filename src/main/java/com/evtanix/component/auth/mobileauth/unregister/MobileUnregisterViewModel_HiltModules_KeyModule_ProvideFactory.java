/*
 * Dagger Factory<String> that hands out KeyModule's class-name key through one shared instance.
 */
package com.evtanix.component.auth.mobileauth.unregister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileUnregisterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MobileUnregisterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(MobileUnregisterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating INSTANCE until create() first touches it.
   */
  public static final class InstanceHolder {
    public static final MobileUnregisterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MobileUnregisterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
