/*
 * Dagger factory for KeyModule.provide. get and the static provide both return the view model's
 * key string after a not-null check. create returns one shared instance held in InstanceHolder.
 */
package com.evtanix.component.wt.transaction.flashorder.buy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionBuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionBuyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; here it returns a
    // literal.
    return Preconditions.checkNotNullFromProvides(TransactionBuyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when this holder class is first used, which happens on the first create
   * call.
   */
  public static final class InstanceHolder {
    public static final TransactionBuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionBuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
