/*
 * Supplies KeyModule's view model key string to Dagger through one shared factory instance,
 * rejecting a null result.
 */
package com.evtanix.component.wt.transaction.booking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CommissionQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java class initialization creates INSTANCE once, on first use of create().
   */
  public static final class InstanceHolder {
    public static final CommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
