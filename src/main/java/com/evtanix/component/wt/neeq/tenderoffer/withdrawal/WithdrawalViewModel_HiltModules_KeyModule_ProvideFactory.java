/*
 * Wraps KeyModule's class-name string as a Dagger Factory. Because it holds no state, create()
 * hands out one shared instance.
 */
package com.evtanix.component.wt.neeq.tenderoffer.withdrawal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method raises an exception here instead of flowing into the key set.
    return Preconditions.checkNotNullFromProvides(WithdrawalViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
