/*
 * Provides the DeliveryOrderWithQueryCodeViewModel key string through a Factory. get() delegates
 * to provide(), which returns KeyModule.provide(), and create() always hands back the single
 * instance held by InstanceHolder.
 */
package com.evtanix.component.wt.margintransaction.query.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryOrderWithQueryCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DeliveryOrderWithQueryCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method makes this throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(DeliveryOrderWithQueryCodeViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final DeliveryOrderWithQueryCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeliveryOrderWithQueryCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
