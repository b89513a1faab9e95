/*
 * Returns the DeliveryOrderDetailViewModel key string as a Factory. get() calls provide(), which
 * returns KeyModule.provide(), and create() returns the single shared instance from
 * InstanceHolder.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeliveryOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DeliveryOrderDetailViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final DeliveryOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
