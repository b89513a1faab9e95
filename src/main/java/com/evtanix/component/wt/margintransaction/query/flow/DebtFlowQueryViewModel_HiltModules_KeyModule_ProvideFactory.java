/*
 * Provides the DebtFlowQueryViewModel key string through a Factory. get() and provide() both
 * return KeyModule.provide(), and create() always yields the one InstanceHolder instance.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DebtFlowQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DebtFlowQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DebtFlowQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final DebtFlowQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DebtFlowQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
