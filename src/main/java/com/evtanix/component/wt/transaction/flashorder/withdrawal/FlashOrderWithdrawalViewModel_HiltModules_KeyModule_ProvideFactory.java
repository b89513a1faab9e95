/*
 * Wraps KeyModule.provide() for FlashOrderWithdrawalViewModel in a stateless Factory of String,
 * shared through the InstanceHolder singleton that create() returns.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlashOrderWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FlashOrderWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check turns a null return from the @Provides method into an immediate failure.
    return Preconditions.checkNotNullFromProvides(FlashOrderWithdrawalViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final FlashOrderWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlashOrderWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
