/*
 * Dagger factory for the day commission view model key. get() defers to provide(), which wraps
 * KeyModule.provide() in a null check that throws instead of passing null on. create() returns the
 * single instance kept in the nested holder class.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseDayCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseDayCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return BaseDayCommissionKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseDayCommissionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class BaseDayCommissionKeyFactoryHolder {
    public static final BaseDayCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseDayCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
