/*
 * Supplies the string key that StockManagerViewModel_HiltModules.KeyModule contributes, through
 * one shared factory object. Both get and the static provide call that module directly, and
 * checkNotNullFromProvides throws if it returns null.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StockManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StockManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StockManagerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM sets INSTANCE when this holder class is first used, so every call to create returns
   * the same factory object.
   */
  public static final class InstanceHolder {
    public static final StockManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StockManagerViewModel_HiltModules_KeyModule_ProvideFactory();

    public static StockManagerViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
