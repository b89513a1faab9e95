/*
 * Wraps the TodayDealQueryViewModel key string in a Dagger Factory. get calls the static provide,
 * and create returns one shared instance that holds no state.
 */
package com.evtanix.component.wt.hkstockconnect.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TodayDealQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TodayDealQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide would raise NullPointerException here; its constant return
    // value means that never happens.
    return Preconditions.checkNotNullFromProvides(TodayDealQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create first reads it.
   */
  public static final class InstanceHolder {
    public static final TodayDealQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodayDealQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
