/*
 * Dagger factory for the PurchaseOrderQueryViewModel key string; get and the static provide both
 * return it, and create hands out one shared factory kept in a nested holder class.
 */
package com.evtanix.component.wt.bseipo.page.query;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PurchaseOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return PurchaseOrderQueryViewModelKeyProvideFactoryHolder.INSTANCE;
  }

  /**
   * Wraps the module call in a non-null check that throws NullPointerException if the module ever
   * returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PurchaseOrderQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class PurchaseOrderQueryViewModelKeyProvideFactoryHolder {
    public static final PurchaseOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
