/*
 * Hands the DayCommissionQueryViewModel key string to the graph as a Factory. create() always
 * returns the single stateless instance in InstanceHolder. get() goes through provide(), which
 * rejects a null from KeyModule.provide() with an exception.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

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
    return Preconditions.checkNotNullFromProvides(DayCommissionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final DayCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DayCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
