/*
 * Exposes KeyModule.provide() as a Dagger Factory<String>. Both get() and the static provide()
 * return the FundDetailQueryViewModel class name, and create() hands out one shared, stateless
 * instance.
 */
package com.evtanix.component.wt.transaction.query.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FundDetailQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FundDetailQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method ever yields null.
    return Preconditions.checkNotNullFromProvides(FundDetailQueryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder creates the single instance on first use of create(), and JVM class initialization
   * guards against two threads building it.
   */
  public static final class InstanceHolder {
    public static final FundDetailQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FundDetailQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
