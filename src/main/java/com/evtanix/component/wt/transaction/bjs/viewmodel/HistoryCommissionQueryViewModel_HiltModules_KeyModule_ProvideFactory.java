/*
 * Returns the HistoryCommissionQueryViewModel key string via a stateless Factory whose one
 * instance lives in InstanceHolder and is handed out by create(). get() delegates to provide(),
 * which forwards to KeyModule.provide() and throws rather than return null.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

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
    return Preconditions.checkNotNullFromProvides(HistoryCommissionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final HistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
