/*
 * Supplies KeyModule's class-name string as a Factory: get() and provide() call
 * KeyModule.provide(), and Preconditions.checkNotNullFromProvides throws if that returns null.
 * create() returns the one instance held in SingletonHolder.
 */
package com.evtanix.component.wt.bseipo.page.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * An unscoped {@link Factory}.
 */
public final class StockInfoDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StockInfoDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StockInfoDetailViewModel_HiltModules.KeyModule.provide());
  }

  public static final class SingletonHolder {
    public static final StockInfoDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StockInfoDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
