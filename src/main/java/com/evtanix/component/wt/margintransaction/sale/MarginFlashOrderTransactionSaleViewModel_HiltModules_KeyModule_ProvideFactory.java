/*
 * Exposes the MarginFlashOrderTransactionSaleViewModel key as a Dagger Factory of String: get
 * delegates to provide, which calls KeyModule.provide and passes the result through
 * checkNotNullFromProvides, so a null would throw, while create always returns the single
 * InstanceHolder instance.
 */
package com.evtanix.component.wt.margintransaction.sale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarginFlashOrderTransactionSaleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MarginFlashOrderTransactionSaleViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MarginFlashOrderTransactionSaleViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final MarginFlashOrderTransactionSaleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarginFlashOrderTransactionSaleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
