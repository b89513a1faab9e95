/*
 * Exposes KeyModule's class-name string as a Dagger Factory, using one shared stateless instance.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvancePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AdvancePaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method raises an exception instead of being passed on.
    return Preconditions.checkNotNullFromProvides(AdvancePaymentViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final AdvancePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvancePaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
