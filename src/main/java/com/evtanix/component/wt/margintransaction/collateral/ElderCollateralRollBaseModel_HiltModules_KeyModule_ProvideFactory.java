/*
 * Exposes KeyModule.provide() as a Factory<String> for ElderCollateralRollBaseModel's key. It
 * holds no state, so create() returns one shared instance.
 */
package com.evtanix.component.wt.margintransaction.collateral;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElderCollateralRollBaseModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ElderCollateralRollBaseModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, surfacing a bad binding at once.
    return Preconditions.checkNotNullFromProvides(ElderCollateralRollBaseModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialised on first access, so INSTANCE exists only after create() is first called.
   */
  public static final class InstanceHolder {
    public static final ElderCollateralRollBaseModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElderCollateralRollBaseModel_HiltModules_KeyModule_ProvideFactory();
  }
}
