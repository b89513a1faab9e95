/*
 * Adapts KeyModule.provide() to a Dagger Factory<String> returning the
 * HistoryTransactionQueryViewModel class name. The factory holds no state, so create() returns the
 * single instance from InstanceHolder.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails fast with an exception if the @Provides method produces null.
    return Preconditions.checkNotNullFromProvides(HistoryTransactionQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built lazily when create() first loads this holder class, and JVM class
   * initialization ensures it is built only once.
   */
  public static final class InstanceHolder {
    public static final HistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
