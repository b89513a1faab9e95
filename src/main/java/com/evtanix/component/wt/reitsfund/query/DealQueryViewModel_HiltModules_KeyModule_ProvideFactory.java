/*
 * Factory that supplies KeyModule's class-name string to Dagger, using one shared factory
 * instance.
 */
package com.evtanix.component.wt.reitsfund.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DealQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DealQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return DealQueryProvideHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast if the module method ever returns null instead of its constant.
    return Preconditions.checkNotNullFromProvides(DealQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder delays building the singleton until create runs.
   */
  public static final class DealQueryProvideHolder {
    public static final DealQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DealQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
