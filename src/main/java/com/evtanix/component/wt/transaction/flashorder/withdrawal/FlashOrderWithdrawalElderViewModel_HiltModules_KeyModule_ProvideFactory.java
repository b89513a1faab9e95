/*
 * Exposes KeyModule.provide() as a Dagger Factory of String through one shared instance held in
 * InstanceHolder; create() returns that instance rather than a new one, since the factory keeps no
 * state.
 */
package com.evtanix.component.wt.transaction.flashorder.withdrawal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlashOrderWithdrawalElderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FlashOrderWithdrawalElderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides fails at once if the @Provides method returns null.
    return Preconditions.checkNotNullFromProvides(FlashOrderWithdrawalElderViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final FlashOrderWithdrawalElderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlashOrderWithdrawalElderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
