/*
 * A Dagger factory for the WithdrawalElderViewModel key string. create() always returns one shared
 * instance, and get() returns the string from KeyModule.provide.
 */
package com.evtanix.component.wt.transaction.withdrawal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalElderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WithdrawalElderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() returns null, so the key set never receives a
    // null entry.
    return Preconditions.checkNotNullFromProvides(WithdrawalElderViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final WithdrawalElderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawalElderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
