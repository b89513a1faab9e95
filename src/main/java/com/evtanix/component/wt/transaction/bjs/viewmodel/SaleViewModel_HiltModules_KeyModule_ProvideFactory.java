/*
 * Wraps KeyModule's key string in a Dagger factory: get() and the static provide() both return it
 * after a non-null check.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so create() can hand every caller the one instance from InstanceHolder.
 */
public final class SaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SaleViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(SaleViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final SaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
