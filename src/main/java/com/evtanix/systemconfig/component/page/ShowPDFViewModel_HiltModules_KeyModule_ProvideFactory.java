/*
 * Supplies KeyModule's key string to Dagger as a Factory, with one shared, stateless instance held
 * in a nested holder class.
 */
package com.evtanix.systemconfig.component.page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowPDFViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShowPDFViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShowPDFViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized only when create() first reads INSTANCE, so the single instance is built lazily.
   */
  public static final class InstanceHolder {
    public static final ShowPDFViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShowPDFViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
