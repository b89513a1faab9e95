/*
 * Hands Dagger the ShortSecurityQueryViewModel key string by calling KeyModule.provide and
 * rejecting null; create always returns the one shared instance.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortSecurityQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShortSecurityQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // KeyModule.provide returns a constant, so this null check passes.
    return Preconditions.checkNotNullFromProvides(ShortSecurityQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays building INSTANCE until create first touches it.
   */
  public static final class InstanceHolder {
    public static final ShortSecurityQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShortSecurityQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
