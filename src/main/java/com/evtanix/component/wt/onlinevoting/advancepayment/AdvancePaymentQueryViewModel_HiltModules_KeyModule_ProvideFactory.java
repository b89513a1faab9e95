/*
 * Turns KeyModule's class-name string into a Dagger Factory. It is stateless, so create() returns
 * one shared instance from the holder.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdvancePaymentQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AdvancePaymentQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null, rather than adding null to the set.
    return Preconditions.checkNotNullFromProvides(AdvancePaymentQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final AdvancePaymentQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvancePaymentQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
