/*
 * Supplies HKWithdraslViewModel's key string to Dagger through a single shared factory, delegating
 * to HKWithdraslViewModel_HiltModules.KeyModule.provide.
 */
package com.evtanix.component.wt.hkstockconnect.withdrawals;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HKWithdraslViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HKWithdraslViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HKWithdraslViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Keeping the instance in a nested class makes the JVM create it on first access, when create()
   * runs.
   */
  public static final class InstanceHolder {
    public static final HKWithdraslViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HKWithdraslViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
