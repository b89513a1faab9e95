/*
 * Supplies the string from KeyModule.provide, checked for null, through one shared stateless
 * factory instance reached via InstanceHolder.
 */
package com.evtanix.component.wt.appropriate.protocol;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonProtocolDisplayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Delegates to the static provide so the instance path and static callers run the same null
    // check.
    return provide();
  }

  public static CommonProtocolDisplayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null; that method currently returns a constant.
    return Preconditions.checkNotNullFromProvides(CommonProtocolDisplayViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final CommonProtocolDisplayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommonProtocolDisplayViewModel_HiltModules_KeyModule_ProvideFactory();

    public static CommonProtocolDisplayViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
