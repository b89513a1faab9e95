/*
 * Provides the DayTransactionQueryViewModel key string through a Factory that exists once, in
 * InstanceHolder, and carries no state. Both get() and provide() end in KeyModule.provide(), with
 * checkNotNullFromProvides throwing if that returns null.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DayTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DayTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DayTransactionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final DayTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DayTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
