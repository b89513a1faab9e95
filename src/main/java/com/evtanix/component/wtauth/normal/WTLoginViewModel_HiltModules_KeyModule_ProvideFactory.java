/*
 * Wraps WTLoginViewModel's KeyModule.provide as a Factory of String. create always returns the one
 * InstanceHolder instance. get and provide return the class-name key, and checkNotNullFromProvides
 * throws instead of passing on a null.
 */
package com.evtanix.component.wtauth.normal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WTLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WTLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WTLoginViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final WTLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WTLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
