/*
 * Serves KeyModule's class-name string as a Dagger Factory. create always returns one shared
 * instance, and get and provide both return the same checked string.
 */
package com.evtanix.component.wt.neeq.feature.query.commission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseHistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseHistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails if KeyModule.provide returns null, so callers never get a
    // null key.
    return Preconditions.checkNotNullFromProvides(BaseHistoryCommissionQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The shared factory is created only when create first reads INSTANCE, since the holder class
   * loads then.
   */
  public static final class InstanceHolder {
    public static final BaseHistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseHistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
