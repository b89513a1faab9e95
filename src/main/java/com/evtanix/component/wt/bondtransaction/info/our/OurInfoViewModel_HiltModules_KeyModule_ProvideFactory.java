/*
 * Exposes KeyModule.provide as a Dagger Factory of String; create hands back the single shared
 * instance from InstanceHolder.
 */
package com.evtanix.component.wt.bondtransaction.info.our;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OurInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OurInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null key.
    return Preconditions.checkNotNullFromProvides(OurInfoViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final OurInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OurInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
