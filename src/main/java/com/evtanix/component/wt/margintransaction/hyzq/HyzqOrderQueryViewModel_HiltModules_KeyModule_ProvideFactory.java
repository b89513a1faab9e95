/*
 * Dagger factory for KeyModule's string. Both get and provide return KeyModule.provide after a
 * non-null check, and create hands out a single shared instance held in InstanceHolder.
 */
package com.evtanix.component.wt.margintransaction.hyzq;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HyzqOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HyzqOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(HyzqOrderQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final HyzqOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HyzqOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
