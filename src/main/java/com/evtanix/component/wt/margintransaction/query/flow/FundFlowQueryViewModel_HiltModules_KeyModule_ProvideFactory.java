/*
 * Dagger factory for the KeyModule string. Both get and the static provide delegate to
 * KeyModule.provide and pass the result through checkNotNullFromProvides, which throws rather than
 * return null.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FundFlowQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FundFlowQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FundFlowQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: its single INSTANCE is built the first time create touches this class.
   */
  public static final class InstanceHolder {
    public static final FundFlowQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FundFlowQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
