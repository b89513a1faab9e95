/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. create() hands out one shared
 * instance from InstanceHolder, and every get() returns the SaleElderViewModel class-name key.
 */
package com.evtanix.component.wt.transaction.sale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaleElderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SaleElderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so a null key is never
    // passed on.
    return Preconditions.checkNotNullFromProvides(SaleElderViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final SaleElderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaleElderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
