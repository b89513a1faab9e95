/*
 * Dagger factory for the history commission view model key. get() and the static provide() both
 * return KeyModule's string after a null check that throws if it is null. create() always hands
 * back the one instance held in the nested holder class.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseHistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseHistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return BaseHistoryCommissionKeyFactoryHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BaseHistoryCommissionQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class BaseHistoryCommissionKeyFactoryHolder {
    public static final BaseHistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseHistoryCommissionQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
