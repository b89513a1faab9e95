/*
 * Offers KeyModule's class-name string as a Dagger Factory. get and provide return it after
 * Preconditions.checkNotNullFromProvides, which throws on null, and create always gives back a
 * single shared instance.
 */
package com.evtanix.component.gm.certification.renew;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseCertificationRenewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseCertificationRenewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseCertificationRenewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Building INSTANCE waits until create first reads it, because the JVM initializes this holder
   * class lazily.
   */
  public static final class InstanceHolder {
    public static final BaseCertificationRenewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseCertificationRenewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
