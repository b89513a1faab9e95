/*
 * Factory for the key string contributed by the register KeyModule. create() always hands back the
 * single InstanceHolder instance. provide() checks the module's value with
 * Preconditions.checkNotNullFromProvides, which throws a NullPointerException if the value is
 * null.
 */
package com.evtanix.component.auth.mobileauth.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileRegisterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MobileRegisterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MobileRegisterViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final MobileRegisterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MobileRegisterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
