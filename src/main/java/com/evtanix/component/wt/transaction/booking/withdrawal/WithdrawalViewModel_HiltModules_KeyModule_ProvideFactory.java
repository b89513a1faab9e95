/*
 * Dagger factory for the key string that KeyModule contributes. It holds no state, so create
 * always returns the one InstanceHolder instance. get delegates to provide, which rejects a null
 * result from KeyModule.provide.
 */
package com.evtanix.component.wt.transaction.booking.withdrawal;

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

  /**
   * Holder class, so the single instance is built only when create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    public static final WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
