/*
 * Turns KeyModule's class-name string into a Dagger Factory. create returns one shared instance
 * that holds no state.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QueryHistoryTradeViewModelStyle2_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QueryHistoryTradeViewModelStyle2_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module ever returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(QueryHistoryTradeViewModelStyle2_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created on first use of this holder, once, under the JVM's class-initialisation
   * lock.
   */
  public static final class InstanceHolder {
    public static final QueryHistoryTradeViewModelStyle2_HiltModules_KeyModule_ProvideFactory INSTANCE = new QueryHistoryTradeViewModelStyle2_HiltModules_KeyModule_ProvideFactory();
  }
}
