/*
 * Supplies KeyModule's key string as a Dagger Factory backed by one shared instance.
 */
package com.evtanix.component.wt.margintransaction.withdrawal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarginFlashOrderWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MarginFlashOrderWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded only when create first runs, so the shared factory is built lazily,
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null. Because that method
    // returns a constant, the check passes.
    return Preconditions.checkNotNullFromProvides(MarginFlashOrderWithdrawalViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final MarginFlashOrderWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarginFlashOrderWithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
