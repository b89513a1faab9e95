/*
 * Exposes KeyModule.provide as a Dagger factory for the FirstPageSettingViewModel key string.
 * Because the factory holds no state, create always returns the one instance in InstanceHolder,
 * which the JVM builds when that nested class first loads.
 */
package com.evtanix.systemconfig.component.page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstPageSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FirstPageSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(FirstPageSettingViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final FirstPageSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FirstPageSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
