/*
 * Exposes KeyModule.provide as a Dagger Factory of String. One shared INSTANCE is created when
 * InstanceHolder is first loaded. provide() fails if the module returns null.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BehaviorDeclareResultQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BehaviorDeclareResultQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check throws if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(BehaviorDeclareResultQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final BehaviorDeclareResultQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BehaviorDeclareResultQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
