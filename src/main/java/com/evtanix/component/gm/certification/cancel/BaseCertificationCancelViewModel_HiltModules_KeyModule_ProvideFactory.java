/*
 * Wraps KeyModule's class-name string in a Dagger Factory. get delegates to provide, which checks
 * the value with Preconditions.checkNotNullFromProvides and throws on null, while create returns a
 * single shared instance each time.
 */
package com.evtanix.component.gm.certification.cancel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseCertificationCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseCertificationCancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseCertificationCancelViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the shared factory until create first touches INSTANCE, using
   * JVM class initialization.
   */
  public static final class InstanceHolder {
    public static final BaseCertificationCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseCertificationCancelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
