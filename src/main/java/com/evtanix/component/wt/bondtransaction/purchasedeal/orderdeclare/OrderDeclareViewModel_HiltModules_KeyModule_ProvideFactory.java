/*
 * Gives Dagger the view model key as a String through a single shared factory. get() and provide()
 * both call KeyModule.provide() and reject a null result.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.orderdeclare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDeclareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderDeclareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderDeclareViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created lazily when create() first touches this class.
   */
  public static final class InstanceHolder {
    public static final OrderDeclareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderDeclareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
