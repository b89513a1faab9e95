/*
 * Dagger factory that supplies the view model key string from KeyModule.provide, and
 * Preconditions.checkNotNullFromProvides rejects a null result. The factory holds no state, so
 * create returns one shared instance kept in the nested InstanceHolder, which the JVM builds when
 * that holder class is first used.
 */
package com.evtanix.component.wtauth.normal.biometric;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WTBiometricManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WTBiometricManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WTBiometricManagerViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final WTBiometricManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WTBiometricManagerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
