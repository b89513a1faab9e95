/*
 * Exposes the view model's key string as a Dagger factory. create() returns one shared instance,
 * and get() and provide() both return KeyModule.provide() after rejecting a null result.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.dodeclare;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchasedeclareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PurchasedeclareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PurchasedeclareViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder delays creating INSTANCE until create() first reads it.
   */
  public static final class InstanceHolder {
    public static final PurchasedeclareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchasedeclareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
