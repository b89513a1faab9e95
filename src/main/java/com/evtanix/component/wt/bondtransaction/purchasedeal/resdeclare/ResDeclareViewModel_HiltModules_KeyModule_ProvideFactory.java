/*
 * Serves KeyModule's class-name string as a Factory<String>. get() calls provide(), which wraps
 * KeyModule.provide() in checkNotNullFromProvides, so a null result fails at that point. create()
 * returns the single shared instance kept in InstanceHolder.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.resdeclare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResDeclareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ResDeclareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ResDeclareViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final ResDeclareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResDeclareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
