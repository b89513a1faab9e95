/*
 * Wraps KeyModule's class-name string as a Dagger Factory backed by one shared, stateless
 * instance.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnexpiredQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UnexpiredQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than returning null if the module's string is ever null.
    return Preconditions.checkNotNullFromProvides(UnexpiredQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built once, on the holder's first access.
   */
  public static final class InstanceHolder {
    public static final UnexpiredQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UnexpiredQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
