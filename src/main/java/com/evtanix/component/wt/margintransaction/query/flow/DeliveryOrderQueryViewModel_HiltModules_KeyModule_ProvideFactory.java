/*
 * Supplies the DeliveryOrderQueryViewModel key string as a Factory. get() and provide() both
 * return KeyModule.provide(), and create() always returns the one instance kept in InstanceHolder.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeliveryOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DeliveryOrderQueryViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final DeliveryOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryOrderQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
