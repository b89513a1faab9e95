/*
 * Exposes KeyModule.provide() as a stateless Factory<String>. create() returns the one instance
 * kept in InstanceHolder, and get() delegates to provide(), which returns the class-name key after
 * a non-null check.
 */
package com.evtanix.component.wt.afterhours.query;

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
    /**
     * The holder class is initialized on first access, so all create() calls share this single
     * object.
     */
    public static final HistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
