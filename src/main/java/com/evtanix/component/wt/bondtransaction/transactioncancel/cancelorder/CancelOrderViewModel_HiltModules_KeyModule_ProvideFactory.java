/*
 * Wraps the CancelOrderViewModel key string from KeyModule as a Factory. get delegates to provide,
 * and provide throws a NullPointerException if KeyModule returns null.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out one shared stateless instance instead of a new factory per call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CancelOrderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created on the first access to InstanceHolder, usually through create.
   */
  public static final class InstanceHolder {
    public static final CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
