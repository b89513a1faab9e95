/*
 * Supplies KeyModule's class-name string to Dagger. Both get() and the static provide() call
 * KeyModule.provide() and pass the result through checkNotNullFromProvides, which rejects a null.
 * The factory holds no state, so create() returns one shared instance.
 */
package com.evtanix.component.gm.certification.reset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseCertificationResetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseCertificationResetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseCertificationResetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE the first time it is accessed, which is on the first create() call.
   */
  public static final class InstanceHolder {
    public static final BaseCertificationResetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseCertificationResetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
