/*
 * Serves the ElderSaleViewModel key string as a Dagger Factory: get and provide both read
 * KeyModule.provide and pass the result through checkNotNullFromProvides, which throws if that
 * method returns null, while create returns the one shared instance from InstanceHolder.
 */
package com.evtanix.component.wt.margintransaction.sale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ElderSaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ElderSaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ElderSaleViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final ElderSaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElderSaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
