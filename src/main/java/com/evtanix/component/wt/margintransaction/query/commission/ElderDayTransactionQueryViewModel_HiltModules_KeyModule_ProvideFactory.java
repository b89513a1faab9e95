/*
 * Wraps KeyModule.provide() as a stateless Dagger Factory of String. create() returns the single
 * INSTANCE kept in InstanceHolder, which is built on first access.
 */
package com.evtanix.component.wt.margintransaction.query.commission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElderDayTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ElderDayTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() returns null, so the key set never receives a
    // null entry.
    return Preconditions.checkNotNullFromProvides(ElderDayTransactionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final ElderDayTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElderDayTransactionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
