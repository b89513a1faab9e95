/*
 * Serves the SaleViewModel key as a Dagger Factory of String: get calls provide, which reads
 * KeyModule.provide and rejects a null through checkNotNullFromProvides, while create returns the
 * one instance kept in InstanceHolder.
 */
package com.evtanix.component.wt.margintransaction.sale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SaleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SaleViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final SaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
