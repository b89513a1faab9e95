/*
 * Wraps KeyModule.provide() from WithdrawalViewModel_HiltModules as a Dagger factory for the
 * String key. get delegates to provide, which runs the result through checkNotNullFromProvides, so
 * a null key throws rather than being added. create returns one shared instance from
 * SingletonHolder.
 */
package com.evtanix.component.wt.reitsfund.withdrawal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WithdrawalViewModel_HiltModules.KeyModule.provide());
  }

  public static final class SingletonHolder {
    public static final WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithdrawalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
