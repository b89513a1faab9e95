/*
 * Exposes the DayCommissionQueryElderViewModel key from KeyModule as a stateless Dagger Factory.
 * Both get() and the static provide() return it.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DayCommissionQueryElderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DayCommissionQueryElderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same lazily built instance on every call. The nested holder class delays its
    // creation until first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DayCommissionQueryElderViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final DayCommissionQueryElderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DayCommissionQueryElderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
