/*
 * Supplies KeyModule's class-name string to Dagger. The factory has no state, so create returns
 * one shared instance held in InstanceHolder, which the JVM builds on first access; get and
 * provide both return KeyModule.provide() after Dagger's non-null check for provides methods.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BehavInfoQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BehavInfoQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BehavInfoQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final BehavInfoQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BehavInfoQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
