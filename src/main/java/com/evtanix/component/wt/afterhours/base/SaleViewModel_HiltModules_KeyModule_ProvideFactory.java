/*
 * Supplies SaleViewModel's key string to Dagger through one shared factory instance, and rejects a
 * null value from the module with Preconditions.
 */
package com.evtanix.component.wt.afterhours.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised on first use, so the single instance is created lazily and the
    // same object is returned to every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SaleViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final SaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
