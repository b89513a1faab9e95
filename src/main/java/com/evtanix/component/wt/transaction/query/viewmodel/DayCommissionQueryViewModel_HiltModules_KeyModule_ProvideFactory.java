/*
 * Wraps KeyModule.provide for DayCommissionQueryViewModel as a Dagger Factory of String. It has no
 * fields, so a single shared instance is enough.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DayCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DayCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Passes the module's value through a not-null check that throws if it is null.
    return Preconditions.checkNotNullFromProvides(DayCommissionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final DayCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DayCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
