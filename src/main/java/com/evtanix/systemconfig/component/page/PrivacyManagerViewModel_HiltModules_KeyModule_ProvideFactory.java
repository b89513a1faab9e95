/*
 * Supplies KeyModule's key string to Dagger as a Factory, handing out one shared, stateless
 * instance kept in a holder class.
 */
package com.evtanix.systemconfig.component.page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrivacyManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrivacyManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PrivacyManagerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, so the single
   * instance is built lazily.
   */
  public static final class InstanceHolder {
    public static final PrivacyManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivacyManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
