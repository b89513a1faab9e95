/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>. create() returns one shared instance,
 * and get() goes through provide(), which passes the key through
 * Preconditions.checkNotNullFromProvides. That check throws if the @Provides method returns null.
 */
package com.evtanix.component.wt.blocktrade.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CommissionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final CommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
