/*
 * Wraps KeyModule.provide as a stateless Factory of String, so Dagger can add the
 * CancelOrderViewModel key to its set. Every call to create returns the same InstanceHolder
 * instance. provide rejects a null key through checkNotNullFromProvides.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CancelOrderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built only when create first loads this holder class.
   */
  public static final class InstanceHolder {
    public static final CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
