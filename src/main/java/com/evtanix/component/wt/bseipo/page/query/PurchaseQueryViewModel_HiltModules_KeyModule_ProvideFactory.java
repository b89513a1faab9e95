/*
 * Dagger factory for the PurchaseQueryViewModel key string; get and the static provide return it,
 * and create returns one shared instance held in a nested class.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PurchaseQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return PurchaseQueryViewModelKeyProvideFactoryHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module method ever returns null, so only a non-null key
   * leaves here.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PurchaseQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class PurchaseQueryViewModelKeyProvideFactoryHolder {
    public static final PurchaseQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
