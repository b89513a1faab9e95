/*
 * Exposes the WithdrawalViewModel key string from KeyModule through a Dagger factory. Both get()
 * and the static provide() return that string after a non-null check.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state; create() returns the single INSTANCE, which is built when InstanceHolder is
 * first initialized.
 */
public final class WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The Dagger precondition throws a NullPointerException if the module's provide() ever returns
    // null.
    return Preconditions.checkNotNullFromProvides(WithdrawalViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
