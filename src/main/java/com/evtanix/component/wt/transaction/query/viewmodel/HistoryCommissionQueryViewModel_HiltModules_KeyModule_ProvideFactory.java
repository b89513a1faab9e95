/*
 * Presents KeyModule.provide() as a Dagger Factory<String> returning the
 * HistoryCommissionQueryViewModel class name. The factory has no state, so create() shares the
 * single instance from InstanceHolder.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws at once if the @Provides method yields null, instead of
    // letting a null enter the string set.
    return Preconditions.checkNotNullFromProvides(HistoryCommissionQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call, and class initialization keeps
   * it to exactly one.
   */
  public static final class InstanceHolder {
    public static final HistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
