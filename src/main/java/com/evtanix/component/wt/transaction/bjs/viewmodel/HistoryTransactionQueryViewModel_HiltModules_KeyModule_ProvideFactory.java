/*
 * Gives the graph the HistoryTransactionQueryViewModel key string through one shared, stateless
 * Factory held in InstanceHolder. get() and provide() both reach KeyModule.provide(), and
 * checkNotNullFromProvides makes a null result throw instead of being injected.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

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
    return Preconditions.checkNotNullFromProvides(HistoryTransactionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final HistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
