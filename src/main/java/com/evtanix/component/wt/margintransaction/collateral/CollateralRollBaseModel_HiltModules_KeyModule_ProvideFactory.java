/*
 * Exposes KeyModule.provide() as a Factory<String> for CollateralRollBaseModel's key. Because the
 * factory is stateless, create() returns one shared instance.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollateralRollBaseModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollateralRollBaseModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so a bad binding fails here rather than later.
    return Preconditions.checkNotNullFromProvides(CollateralRollBaseModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialised on first access, so INSTANCE is created only when create() is first
   * called.
   */
  public static final class InstanceHolder {
    public static final CollateralRollBaseModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollateralRollBaseModel_HiltModules_KeyModule_ProvideFactory();
  }
}
