/*
 * Factory that hands KeyModule's class-name string to Dagger, shared as a single instance across
 * all callers.
 */
package com.evtanix.component.wt.reitsfund.firstpage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class REITsFirstPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static REITsFirstPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return REITsFirstPageProvideHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; here the method returns a
    // constant string.
    return Preconditions.checkNotNullFromProvides(REITsFirstPageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays building INSTANCE until create first touches it.
   */
  public static final class REITsFirstPageProvideHolder {
    public static final REITsFirstPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new REITsFirstPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
