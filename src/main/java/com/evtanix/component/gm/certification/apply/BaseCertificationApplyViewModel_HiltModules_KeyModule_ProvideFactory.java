/*
 * Exposes KeyModule's class-name string as a Dagger Factory. Both get and provide return it
 * through Preconditions.checkNotNullFromProvides, which throws if the provides method yields null,
 * and create always returns one shared instance.
 */
package com.evtanix.component.gm.certification.apply;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseCertificationApplyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseCertificationApplyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseCertificationApplyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder creates the single factory only when create first reads INSTANCE, through
   * JVM class initialization.
   */
  public static final class InstanceHolder {
    public static final BaseCertificationApplyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseCertificationApplyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
