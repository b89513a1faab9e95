/*
 * Exposes KeyModule.provide() as a Dagger factory for the view model's key string. create()
 * returns one shared instance held in InstanceHolder, which the JVM initializes on first access.
 * provide() fails through Dagger's null check if the module returns null.
 */
package com.evtanix.component.wt.blocktrade.withdrawal;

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
    return Preconditions.checkNotNullFromProvides(WithdrawalViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
