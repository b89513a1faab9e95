/*
 * Exposes KeyModule.provide() as a Factory<String> for CollateralRollWithdrawalViewModel's key.
 * The factory is stateless, so create() always returns the same instance.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollateralRollWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollateralRollWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a bad binding fails
    // immediately.
    return Preconditions.checkNotNullFromProvides(CollateralRollWithdrawalViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialised on first access, so INSTANCE is built only when create() is first called.
   */
  public static final class InstanceHolder {
    public static final CollateralRollWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollateralRollWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
