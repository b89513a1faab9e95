/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. create() returns one shared instance
 * held in InstanceHolder, which is initialized on first access. provide() rejects a null result
 * through checkNotNullFromProvides.
 */
package com.evtanix.component.wt.hkstockconnect.description;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TradeDescriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TradeDescriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TradeDescriptionViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final TradeDescriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TradeDescriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
