/*
 * Factory for the key string contributed by KeyModule. create() always returns the single
 * InstanceHolder instance. provide() passes the module's value through
 * Preconditions.checkNotNullFromProvides, which throws a NullPointerException if the value is
 * null.
 */
package com.evtanix.component.auth.mobileauth.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MobileLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MobileLoginViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final MobileLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MobileLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
