/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. Both get() and the static provide()
 * return the view model's class-name key, after checkNotNullFromProvides rejects a null result.
 */
package com.evtanix.component.wt.margintransaction.edtz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdtzPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EdtzPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EdtzPageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the single instance that create() returns; it is built when this holder class is first
   * accessed.
   */
  public static final class InstanceHolder {
    public static final EdtzPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EdtzPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
