/*
 * Wraps KeyModule.provide() as a Dagger Factory<String> that yields the
 * HistoryCommissionQueryElderViewModel class name. create() always returns the same stateless
 * instance held by InstanceHolder.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryCommissionQueryElderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryCommissionQueryElderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The Preconditions call turns a null from the @Provides method into an immediate exception.
    return Preconditions.checkNotNullFromProvides(HistoryCommissionQueryElderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This lazy holder builds INSTANCE only when create() first touches it. Class initialization
   * makes that build happen once even with concurrent callers.
   */
  public static final class InstanceHolder {
    public static final HistoryCommissionQueryElderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryCommissionQueryElderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
