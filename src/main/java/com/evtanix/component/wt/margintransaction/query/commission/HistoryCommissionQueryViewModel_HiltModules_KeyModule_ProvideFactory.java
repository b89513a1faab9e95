/*
 * Exposes HistoryCommissionQueryViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of
 * String, using one shared instance that holds no state.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same holder instance on every call, since the factory keeps no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null. As shown, that method
    // returns a fixed non-null name.
    return Preconditions.checkNotNullFromProvides(HistoryCommissionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final HistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
