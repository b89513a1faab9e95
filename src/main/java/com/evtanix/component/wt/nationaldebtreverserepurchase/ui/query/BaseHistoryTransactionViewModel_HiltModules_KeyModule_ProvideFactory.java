/*
 * Supplies the BaseHistoryTransactionViewModel key string from KeyModule.provide() as a Factory,
 * through one shared instance because the factory holds no state.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseHistoryTransactionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BaseHistoryTransactionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the @Provides method returns null,
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(BaseHistoryTransactionViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final BaseHistoryTransactionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BaseHistoryTransactionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
