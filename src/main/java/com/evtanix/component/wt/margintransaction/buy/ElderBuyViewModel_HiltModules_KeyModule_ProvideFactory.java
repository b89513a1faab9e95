/*
 * Exposes the ElderBuyViewModel key string as a Factory through one shared instance. provide()
 * throws a NullPointerException if the module method returns null, and get() delegates to it.
 */
package com.evtanix.component.wt.margintransaction.buy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElderBuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ElderBuyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ElderBuyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class defers creating INSTANCE until create() first reads it.
   */
  public static final class InstanceHolder {
    public static final ElderBuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElderBuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
